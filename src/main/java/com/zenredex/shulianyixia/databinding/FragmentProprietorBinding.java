/*
 * Declares the binding for the fragment_proprietor layout. It holds final references to the
 * layout's named views, set once by the constructor, and a bindable MineFragmentViewModel whose
 * setter is left to the subclass. Static inflate and bind methods create the binding either from a
 * LayoutInflater or from an already inflated view, and the non-deprecated forms fill in
 * DataBindingUtil's default component.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel;

public abstract class FragmentProprietorBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; setViewModel in the subclass writes it and schedules the rebind.
   */
  @Bindable
  protected MineFragmentViewModel mViewModel;

  public final RelativeLayout centerPerson;

  public final LinearLayout changeUserTypeLl;

  public final TextView headTitle;

  public final TextView income;

  public final LinearLayout inviteFriend;

  public final TextView mineInterprise;

  public final TextView partnerMore;

  public final RelativeLayout resourcePartner;

  public final ImageView resourcePartnerArrow;

  public final ImageView resourcePartnerHead;

  public final TextView resourcePartnerTitle;

  public final SuperTextView resourcePartnerTitle1;

  public final TextView userName;

  public final TextView userProfession;

  public final ImageView userSculpture;

  /**
   * The local field count goes to ViewDataBinding and sets how many observable fields the subclass
   * can track. The view arguments arrive already cast from the subclass's mapped view array.
   */
  protected FragmentProprietorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout centerPerson, LinearLayout changeUserTypeLl, TextView headTitle, TextView income,
      LinearLayout inviteFriend, TextView mineInterprise, TextView partnerMore,
      RelativeLayout resourcePartner, ImageView resourcePartnerArrow, ImageView resourcePartnerHead,
      TextView resourcePartnerTitle, SuperTextView resourcePartnerTitle1, TextView userName,
      TextView userProfession, ImageView userSculpture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerPerson = centerPerson;
    this.changeUserTypeLl = changeUserTypeLl;
    this.headTitle = headTitle;
    this.income = income;
    this.inviteFriend = inviteFriend;
    this.mineInterprise = mineInterprise;
    this.partnerMore = partnerMore;
    this.resourcePartner = resourcePartner;
    this.resourcePartnerArrow = resourcePartnerArrow;
    this.resourcePartnerHead = resourcePartnerHead;
    this.resourcePartnerTitle = resourcePartnerTitle;
    this.resourcePartnerTitle1 = resourcePartnerTitle1;
    this.userName = userName;
    this.userProfession = userProfession;
    this.userSculpture = userSculpture;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MineFragmentViewModel viewModel);

  @Nullable
  public MineFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProprietorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProprietorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_proprietor into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentProprietorBinding>inflateInternal(inflater, R.layout.fragment_proprietor, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProprietorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProprietorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentProprietorBinding>inflateInternal(inflater, R.layout.fragment_proprietor, null, false, bindingComponent);
  }

  public static FragmentProprietorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProprietorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from fragment_proprietor instead of inflating a new one.
    return (FragmentProprietorBinding)bind(bindingComponent, view, R.layout.fragment_proprietor);
  }
}
