/*
 * Binds the header layout me_list_headerview to typed view references and a bindable
 * MeFragmentViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in ViewDataBinding.bind with the same id. The overloads
 * without a component argument use DataBindingUtil's default component. The constructor only
 * stores views that a subclass has already mapped. MeListHeaderviewBindingImpl supplies
 * setViewModel and the click wiring.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.MeFragmentViewModel;

public abstract class MeListHeaderviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout vipBuyLayout;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView gradeName;

  @NonNull
  public final ShapedImageView avatarImage;

  @NonNull
  public final ShapedImageView backgroundImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView couponNumText;

  @NonNull
  public final TextView myOrderNumText;

  @NonNull
  public final TextView uberNumText;

  @NonNull
  public final TextView vipDescText;

  @NonNull
  public final TextView vipTitleText;

  /**
   * Written by setViewModel in MeListHeaderviewBindingImpl and read again by its click callback at
   * the moment of each click. It stays null until a model is set, and while it is null clicks do
   * nothing.
   */
  @Bindable
  public MeFragmentViewModel mViewModel;

  /**
   * The subclass calls this after mapping the layout's views into an array. _localFieldCount goes
   * to ViewDataBinding; MeListHeaderviewBindingImpl passes 0 because it observes no fields.
   */
  public MeListHeaderviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconArrow, ConstraintLayout contentLayout, LinearLayout titleLayout,
      RelativeLayout vipBuyLayout, LinearLayout buyLayout, LinearLayout couponLayout,
      TextView gradeText, LinearLayout memberLayout, LinearLayout infoLayout,
      LinearLayout walletLayout, TextView gradeName, ShapedImageView avatarImage,
      ShapedImageView backgroundImage, TextView nameText, TextView buyText, TextView couponNumText,
      TextView myOrderNumText, TextView uberNumText, TextView vipDescText, TextView vipTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconArrow = iconArrow;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.vipBuyLayout = vipBuyLayout;
    this.buyLayout = buyLayout;
    this.couponLayout = couponLayout;
    this.gradeText = gradeText;
    this.memberLayout = memberLayout;
    this.infoLayout = infoLayout;
    this.walletLayout = walletLayout;
    this.gradeName = gradeName;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.buyText = buyText;
    this.couponNumText = couponNumText;
    this.myOrderNumText = myOrderNumText;
    this.uberNumText = uberNumText;
    this.vipDescText = vipDescText;
    this.vipTitleText = vipTitleText;
  }

  /**
   * In MeListHeaderviewBindingImpl this stores the model, sets dirty bit 0x1 and requests a
   * rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable MeFragmentViewModel viewModel);

  @Nullable
  public MeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes DataBindingUtil's default component. With attachToRoot true the header is added to
   * root; with false, root only supplies layout params.
   */
  @NonNull
  public static MeListHeaderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. The XML root's layout params are therefore not
   * resolved against any parent.
   */
  @NonNull
  public static MeListHeaderviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeListHeaderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads reach inflateInternal with R.layout.me_list_headerview, so all
    // four inflate paths build the same layout.
    return ViewDataBinding.<MeListHeaderviewBinding>inflateInternal(inflater, R.layout.me_list_headerview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeListHeaderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeListHeaderviewBinding>inflateInternal(inflater, R.layout.me_list_headerview, null, false, component);
  }

  /**
   * Wraps a header that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static MeListHeaderviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeListHeaderviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from me_list_headerview, because the result of ViewDataBinding.bind is
    // cast straight to this type.
    return (MeListHeaderviewBinding)bind(component, view, R.layout.me_list_headerview);
  }
}
