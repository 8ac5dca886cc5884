/*
 * Exposes the views of a camera-and-gallery screen as typed final fields: a camera preview, two
 * recycler lists and selection controls. The constructor stores each view passed by a subclass
 * such as GalleryBindingImpl. It also hands the binding component, root and observable-field count
 * to ViewDataBinding. Nothing here reads or changes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.view.CameraView;

public abstract class GalleryBinding extends ViewDataBinding {
  /**
   * Filled from GalleryBindingImpl's slot 1, which has no id entry and is located by its binding
   * tag.
   */
  public final FrameLayout mainFrame;

  public final FrameLayout bottomSheetFrame;

  public final FrameLayout topBarFrame;

  /**
   * Typed as the Fotoapparat library's CameraView, so the cast in GalleryBindingImpl fails unless
   * that class or a subclass sits in the slot.
   */
  public final CameraView cameraPreview;

  public final ImageView clickImage;

  public final TextView imgCountText;

  public final ImageView frontImage;

  public final FrameLayout flashFrame;

  public final ImageView flashImage;

  public final FrameLayout statusBarFrame;

  public final ImageView selectionCheckImage;

  public final TextView selectionCountText;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout bottomButtonsFrame;

  public final RecyclerView instantRecycler;

  public final ImageView selectionBackImage;

  public final ImageView selectionOkImage;

  public final TextView selectionTextA;

  public final TextView selectionTextB;

  public final FrameLayout fastscrollFrame;

  /**
   * Plain View, so any widget class is accepted at this slot.
   */
  public final View statusBarBg;

  public final FrameLayout topBarFrameSecond;

  /**
   * Parameters map one-to-one, in order, onto the fields. A subclass must pass views in exactly
   * this order, since swapping two of the same type compiles but binds the wrong view.
   */
  protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainFrame, FrameLayout bottomSheetFrame, FrameLayout topBarFrame,
      CameraView cameraPreview, ImageView clickImage, TextView imgCountText, ImageView frontImage,
      FrameLayout flashFrame, ImageView flashImage, FrameLayout statusBarFrame,
      ImageView selectionCheckImage, TextView selectionCountText, RecyclerView recyclerView,
      CoordinatorLayout coordinatorLayout, FrameLayout bottomButtonsFrame,
      RecyclerView instantRecycler, ImageView selectionBackImage, ImageView selectionOkImage,
      TextView selectionTextA, TextView selectionTextB, FrameLayout fastscrollFrame,
      View statusBarBg, FrameLayout topBarFrameSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFrame = mainFrame;
    this.bottomSheetFrame = bottomSheetFrame;
    this.topBarFrame = topBarFrame;
    this.cameraPreview = cameraPreview;
    this.clickImage = clickImage;
    this.imgCountText = imgCountText;
    this.frontImage = frontImage;
    this.flashFrame = flashFrame;
    this.flashImage = flashImage;
    this.statusBarFrame = statusBarFrame;
    this.selectionCheckImage = selectionCheckImage;
    this.selectionCountText = selectionCountText;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomButtonsFrame = bottomButtonsFrame;
    this.instantRecycler = instantRecycler;
    this.selectionBackImage = selectionBackImage;
    this.selectionOkImage = selectionOkImage;
    this.selectionTextA = selectionTextA;
    this.selectionTextB = selectionTextB;
    this.fastscrollFrame = fastscrollFrame;
    this.statusBarBg = statusBarBg;
    this.topBarFrameSecond = topBarFrameSecond;
  }
}
