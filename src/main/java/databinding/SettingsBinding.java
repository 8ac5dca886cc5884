/*
 * Base binding that gives the settings screen typed, final references to its views, so callers
 * reach them without findViewById. SettingsBindingImpl finds the views by id and passes them all
 * to the constructor, which stores them and does nothing else.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the settings views; the subclass fills every field once, by position.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned only in the constructor; nothing here checks for null.
   */
  public final ImageView backButton;

  public final LinearLayout contactLayout;

  public final LinearLayout currentDateLayout;

  public final SwitchCompat currentSwitch;

  public final LinearLayout customDateLayout;

  public final TextView customDateText;

  public final SwitchCompat customSwitch;

  public final SwitchCompat dateSwitch;

  public final LinearLayout facebookLayout;

  public final LinearLayout hiddenRow;

  public final LinearLayout instagramLayout;

  /**
   * Filled from the view with id nativeAdLayout, which sits in slot 18 in SettingsBindingImpl.
   */
  public final FrameLayout nativeAdFrame;

  public final LinearLayout privacyLayout;

  public final LinearLayout randomDateLayout;

  public final SwitchCompat randomSwitch;

  public final LinearLayout rateLayout;

  public final LinearLayout twitterLayout;

  public final TextView versionText;

  /**
   * Four SwitchCompats and ten LinearLayouts are passed positionally; swapping two of the same
   * type compiles and binds the wrong view.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout contactLayout, LinearLayout currentDateLayout,
      SwitchCompat currentSwitch, LinearLayout customDateLayout, TextView customDateText,
      SwitchCompat customSwitch, SwitchCompat dateSwitch, LinearLayout facebookLayout,
      LinearLayout hiddenRow, LinearLayout instagramLayout, FrameLayout nativeAdFrame,
      LinearLayout privacyLayout, LinearLayout randomDateLayout, SwitchCompat randomSwitch,
      LinearLayout rateLayout, LinearLayout twitterLayout, TextView versionText) {
    // The implementation passes 0 for _localFieldCount because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contactLayout = contactLayout;
    this.currentDateLayout = currentDateLayout;
    this.currentSwitch = currentSwitch;
    this.customDateLayout = customDateLayout;
    this.customDateText = customDateText;
    this.customSwitch = customSwitch;
    this.dateSwitch = dateSwitch;
    this.facebookLayout = facebookLayout;
    this.hiddenRow = hiddenRow;
    this.instagramLayout = instagramLayout;
    this.nativeAdFrame = nativeAdFrame;
    this.privacyLayout = privacyLayout;
    this.randomDateLayout = randomDateLayout;
    this.randomSwitch = randomSwitch;
    this.rateLayout = rateLayout;
    this.twitterLayout = twitterLayout;
    this.versionText = versionText;
  }
}
