/*
 * Holds typed references to the views of the confirm-order screen: shipping-address texts, the
 * cart list, price and points totals, the delivery section, the payment radio buttons and the
 * confirm button. It also provides static factories that either inflate that layout or bind a view
 * tree already inflated from it. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * pass the layout resource to ViewDataBinding.inflateInternal or bind. The protected constructor
 * only stores the views its subclass hands over, and each field is final, so it is assigned once
 * and never replaced.
 */
package com.bratanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.R;

/**
 * Abstract so that inflate and bind return whatever concrete subclass the binding runtime creates
 * for the layout; callers reach views through the public fields instead of looking them up by id.
 */
public abstract class ActivityConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomain;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final Button btnConfirm1;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final CardView frmContainer;

  /**
   * Typed as plain View, so a caller that needs a more specific widget type must cast it.
   */
  @NonNull
  public final View inHeader;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbCash;

  @NonNull
  public final RadioButton rbSwallet;

  @NonNull
  public final RadioButton rbUpi;

  @NonNull
  public final RecyclerView recyclerShowaddtocart;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConfirmShipTo;

  @NonNull
  public final TextView tvDeliverycharge;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLandMark;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPinCode;

  @NonNull
  public final TextView tvShopingwallet;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalSave;

  @NonNull
  public final TextView tvtotalAmount;

  /**
   * Views arrive in alphabetical order of field name. A subclass must pass them in exactly this
   * order, because most parameters share the type TextView and a swapped pair would still compile
   * but wire the wrong view to a field.
   */
  protected ActivityConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomain, Button btnAddAddress, Button btnConfirm1, ScrollView form,
      CardView frmContainer, View inHeader, LinearLayout layoutDelivery, RadioGroup radiogroup,
      RadioButton rbCash, RadioButton rbSwallet, RadioButton rbUpi,
      RecyclerView recyclerShowaddtocart, TextView tvAddress, TextView tvCity,
      TextView tvConfirmShipTo, TextView tvDeliverycharge, TextView tvEmail, TextView tvLandMark,
      TextView tvMobile, TextView tvPinCode, TextView tvShopingwallet, TextView tvState,
      TextView tvTotalPoints, TextView tvTotalPrice, TextView tvTotalQuantity, TextView tvTotalSave,
      TextView tvtotalAmount) {
    // The local field count tells the base class how many observable fields to track for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomain = bottomain;
    this.btnAddAddress = btnAddAddress;
    this.btnConfirm1 = btnConfirm1;
    this.form = form;
    this.frmContainer = frmContainer;
    this.inHeader = inHeader;
    this.layoutDelivery = layoutDelivery;
    this.radiogroup = radiogroup;
    this.rbCash = rbCash;
    this.rbSwallet = rbSwallet;
    this.rbUpi = rbUpi;
    this.recyclerShowaddtocart = recyclerShowaddtocart;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvConfirmShipTo = tvConfirmShipTo;
    this.tvDeliverycharge = tvDeliverycharge;
    this.tvEmail = tvEmail;
    this.tvLandMark = tvLandMark;
    this.tvMobile = tvMobile;
    this.tvPinCode = tvPinCode;
    this.tvShopingwallet = tvShopingwallet;
    this.tvState = tvState;
    this.tvTotalPoints = tvTotalPoints;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalSave = tvTotalSave;
    this.tvtotalAmount = tvtotalAmount;
  }

  /**
   * When root is null no parent layout params are applied; when attachToRoot is true the inflated
   * tree is added to root.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for avoiding the need for
   * btr file in base adapters in Data Binding Library.If using DataBindingComponent you should
   * typecast it  here
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_confirm_order and returns the binding the runtime built for it;
    // the component is typed as Object and is passed on unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument overload with a null parent and no attachment, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for avoiding the need for
   * btr file in base adapters in Data Binding Library.If using DataBindingComponent you should
   * typecast it  here
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false keep the inflated tree detached, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm_order, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example one set as an activity's
   * content view.
   */
  public static ActivityConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for avoiding the need for
   * btr file in base adapters in Data Binding Library.If using DataBindingComponent you should
   * typecast it  here
   */
  @Deprecated
  public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base bind can look up the binding for this layout; the result
    // is cast to this type.
    return (ActivityConfirmOrderBinding)bind(component, view, R.layout.activity_confirm_order);
  }
}
