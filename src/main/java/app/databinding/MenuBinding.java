/*
 * Holds typed references to the menu screen's views: title texts, an app icon, layouts for camera,
 * gallery, premium and settings entries, and a frame for a native ad with its label. The
 * constructor passes the base values to ViewDataBinding and fills each final field from its
 * matching argument.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {
  public final TextView lomoTitle;

  public final ImageView appIconImage;

  public final LinearLayout cameraLayout;

  public final LinearLayout galleryLayout;

  public final TextView adTextView;

  public final TextView subHeadText;

  public final FrameLayout nativeAdFrame;

  public final LinearLayout premiumLayout;

  public final LinearLayout settingsLayout;

  /**
   * MenuBindingImpl supplies these from slots 1 to 9 of its bindings array, using each slot once.
   */
  protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lomoTitle, ImageView appIconImage, LinearLayout cameraLayout,
      LinearLayout galleryLayout, TextView adTextView, TextView subHeadText,
      FrameLayout nativeAdFrame, LinearLayout premiumLayout, LinearLayout settingsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lomoTitle = lomoTitle;
    this.appIconImage = appIconImage;
    this.cameraLayout = cameraLayout;
    this.galleryLayout = galleryLayout;
    this.adTextView = adTextView;
    this.subHeadText = subHeadText;
    this.nativeAdFrame = nativeAdFrame;
    this.premiumLayout = premiumLayout;
    this.settingsLayout = settingsLayout;
  }
}
