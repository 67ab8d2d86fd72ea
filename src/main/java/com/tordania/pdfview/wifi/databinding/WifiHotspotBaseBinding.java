/*
 * Abstract data binding for the hotspot screen. It holds final references to nine views of the
 * inflated layout and a bindable hotspot view model. Storing that model and refreshing the views
 * is left to a subclass, which passes the views in through the constructor and implements
 * setHotspot.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotVM;

public abstract class WifiHotspotBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView signalIcon;

  public final ImageView statusIcon;

  public final LinearLayout contentLayout;

  public final RelativeLayout progressLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView actionText;

  /**
   * Stored by the subclass's setHotspot and read when it rebinds the views or handles a click;
   * while it is null, the views get null text and GONE visibility.
   */
  @Bindable
  protected WifiHotspotVM hotspot;

  /**
   * _localFieldCount is the number of observable slots the parent class tracks for this binding;
   * the shown subclass passes 5, one for each observable it registers.
   */
  protected WifiHotspotBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView signalIcon, ImageView statusIcon,
      LinearLayout contentLayout, RelativeLayout progressLayout, TextView titleText,
      TextView subtitleText, TextView hintText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.signalIcon = signalIcon;
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  public abstract void setHotspot(WifiHotspotVM hotspot);
}
