/*
 * Exposes the views of the filter-editing screen as typed public fields, so calling code can reach
 * panels, buttons, the opacity seek bar and the effects list without findViewById. It keeps no
 * data and defines no binding variables. A subclass such as FiltersBindingImpl locates the views
 * in the inflated tree and passes them to the constructor, which stores each in a final field
 * before any caller can read it. The fields never change after construction, so a reference stays
 * valid for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FiltersBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of FiltersBindingImpl's bindings array, the one view slot with no id entry
   * in that table, so this view is located by its binding tag.
   */
  public final FrameLayout filtersFrame;

  public final CardView effectsCard;

  public final FrameLayout bottomMenuFrame;

  public final LinearLayout bottomTabsLayout;

  public final FrameLayout bottomTabsParent;

  public final LinearLayout buttonsLayout;

  public final ImageView crossButton;

  public final ImageView deleteButton;

  public final RelativeLayout effectBtnLayout;

  public final CardView effectsCardView;

  public final RadioButton effectsRadio;

  public final RelativeLayout filtersBtnLayout;

  public final FrameLayout filtersFrameInside;

  public final FrameLayout filtersFrameSecond;

  public final FrameLayout filtersFrameThird;

  public final RadioButton filtersRadio;

  public final TextView hexText;

  public final FrameLayout nativeAdFrame;

  public final ImageView okButton;

  public final TextView opacityText;

  /**
   * Comes from slot 31 in FiltersBindingImpl, which is looked up by R.id.opacitybar.
   */
  public final SeekBar opacityBar;

  public final RelativeLayout opacityLayout;

  public final RelativeLayout opacityTxtLayout;

  public final ImageView photoImage;

  public final ImageView photoImage2;

  public final HorizontalScrollView recyclerScroll;

  public final RecyclerView effectsRecycler;

  public final TextView rgbText;

  public final ImageView saveButton;

  public final ImageView settingButton;

  public final RelativeLayout topPanel;

  public final TextView dateFilterText;

  public final TextView unlockText;

  /**
   * Declared as plain View, so any widget class placed at this slot passes the cast.
   */
  public final View viewView;

  public final FrameLayout viewEffectFrame;

  public final TextView watermarkText;

  /**
   * Each argument is copied into the field of the same name. Many arguments share a type
   * (ImageView, FrameLayout, TextView), so passing two of them in swapped positions still compiles
   * but binds the wrong view. A subclass must therefore keep its argument list aligned with this
   * order.
   */
  protected FiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout filtersFrame, CardView effectsCard, FrameLayout bottomMenuFrame,
      LinearLayout bottomTabsLayout, FrameLayout bottomTabsParent, LinearLayout buttonsLayout,
      ImageView crossButton, ImageView deleteButton, RelativeLayout effectBtnLayout,
      CardView effectsCardView, RadioButton effectsRadio, RelativeLayout filtersBtnLayout,
      FrameLayout filtersFrameInside, FrameLayout filtersFrameSecond, FrameLayout filtersFrameThird,
      RadioButton filtersRadio, TextView hexText, FrameLayout nativeAdFrame, ImageView okButton,
      TextView opacityText, SeekBar opacityBar, RelativeLayout opacityLayout,
      RelativeLayout opacityTxtLayout, ImageView photoImage, ImageView photoImage2,
      HorizontalScrollView recyclerScroll, RecyclerView effectsRecycler, TextView rgbText,
      ImageView saveButton, ImageView settingButton, RelativeLayout topPanel,
      TextView dateFilterText, TextView unlockText, View viewView, FrameLayout viewEffectFrame,
      TextView watermarkText) {
    // The base class keeps the binding component and root view. The third value sizes its
    // observable-field tracking, and FiltersBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersFrame = filtersFrame;
    this.effectsCard = effectsCard;
    this.bottomMenuFrame = bottomMenuFrame;
    this.bottomTabsLayout = bottomTabsLayout;
    this.bottomTabsParent = bottomTabsParent;
    this.buttonsLayout = buttonsLayout;
    this.crossButton = crossButton;
    this.deleteButton = deleteButton;
    this.effectBtnLayout = effectBtnLayout;
    this.effectsCardView = effectsCardView;
    this.effectsRadio = effectsRadio;
    this.filtersBtnLayout = filtersBtnLayout;
    this.filtersFrameInside = filtersFrameInside;
    this.filtersFrameSecond = filtersFrameSecond;
    this.filtersFrameThird = filtersFrameThird;
    this.filtersRadio = filtersRadio;
    this.hexText = hexText;
    this.nativeAdFrame = nativeAdFrame;
    this.okButton = okButton;
    this.opacityText = opacityText;
    this.opacityBar = opacityBar;
    this.opacityLayout = opacityLayout;
    this.opacityTxtLayout = opacityTxtLayout;
    this.photoImage = photoImage;
    this.photoImage2 = photoImage2;
    this.recyclerScroll = recyclerScroll;
    this.effectsRecycler = effectsRecycler;
    this.rgbText = rgbText;
    this.saveButton = saveButton;
    this.settingButton = settingButton;
    this.topPanel = topPanel;
    this.dateFilterText = dateFilterText;
    this.unlockText = unlockText;
    this.viewView = viewView;
    this.viewEffectFrame = viewEffectFrame;
    this.watermarkText = watermarkText;
  }
}
