/*
 * Gives typed access to the views of the item_album layout and to its AlbumItemModel variable, and
 * builds instances either by inflating that layout or by attaching to a view already inflated from
 * it. Every public inflate and bind overload passes DataBindingUtil's default component to a
 * deprecated overload. That overload calls the library's inflateInternal or bind with
 * R.layout.item_album, so the library creates the concrete subclass. A subclass must implement
 * setViewModel to fill mViewModel, which getViewModel reads back.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.AlbumItemModel;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView innerRecycleview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected AlbumItemModel mViewModel;

  /**
   * Receives views the subclass has already located in the inflated tree and keeps them in final
   * fields. _localFieldCount goes to the library as the number of observable fields it tracks;
   * ItemAlbumBindingImpl passes zero.
   */
  protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView innerRecycleview, LinearLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.innerRecycleview = innerRecycleview;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable AlbumItemModel viewModel);

  @Nullable
  public AlbumItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_album, root, attachToRoot);
   */
  @NonNull
  @Deprecated
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_album, null, false);
   */
  @NonNull
  @Deprecated
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, null, false, component);
  }

  public static ItemAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static ItemAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumBinding)bind(component, view, R.layout.item_album);
  }
}
