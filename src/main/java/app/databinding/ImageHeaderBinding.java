/*
 * Gives typed access to the views of a header bar: an app icon, a back arrow, a premium button and
 * several text labels. The constructor hands the base values to ViewDataBinding and stores each
 * view once. It reads nothing from the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageHeaderBinding extends ViewDataBinding {
  public final ImageView appIcon;

  public final ImageView backArrowButton;

  public final FrameLayout headerLayout;

  public final ConstraintLayout headerConstraint;

  public final TextView lomoText;

  public final TextView premiumButton;

  public final TextView subHeadText;

  public final TextView titleText;

  /**
   * Each argument lands in the field of the same name. Several arguments share a type (two
   * ImageViews, four TextViews), so their order matters.
   */
  protected ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, ImageView backArrowButton, FrameLayout headerLayout,
      ConstraintLayout headerConstraint, TextView lomoText, TextView premiumButton,
      TextView subHeadText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.backArrowButton = backArrowButton;
    this.headerLayout = headerLayout;
    this.headerConstraint = headerConstraint;
    this.lomoText = lomoText;
    this.premiumButton = premiumButton;
    this.subHeadText = subHeadText;
    this.titleText = titleText;
  }
}
