/*
 * Holds direct references to the views of a bottom bar layout, so callers reach them as typed
 * fields instead of looking them up by id. The constructor hands the binding component, root view
 * and observable-field count to ViewDataBinding. It then stores each view once in a final field,
 * and a concrete subclass must supply those views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding extends ViewDataBinding {
  public final ImageView imageOne;

  public final TextView titleText;

  public final FrameLayout frameLayout;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final TextView textTwo;

  public final RelativeLayout rootLayout;

  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, TextView titleText, FrameLayout frameLayout, ImageView imageTwo,
      ImageView imageThree, ImageView imageFour, TextView textTwo, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.titleText = titleText;
    this.frameLayout = frameLayout;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textTwo = textTwo;
    this.rootLayout = rootLayout;
  }
}
