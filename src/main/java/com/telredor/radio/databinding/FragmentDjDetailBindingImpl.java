/*
 * Fills FragmentDjDetailBinding from an inflated fragment_dj_detail tree and keeps tvFocus in step
 * with the bean's subscribe state. The constructor maps twelve slots, two of them included
 * layouts, and then marks everything dirty. setBean or setVariable sets the bean flag and asks for
 * a rebind. executeBindings later takes the flags, writes tvFocus only when the bean flag or the
 * full-refresh flag is set, and then runs both included bindings. Whole-object changes reported by
 * the includes come in through onFieldChange. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to both includes.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 collapsingToolbarLayout, 2 tvFocus, 3 a FrameLayout with no
 * id, 4 titleBar (included include_title_bar), 5 llNoNet (included layout_empty_home), 6
 * appBarLayout, 7 img, 8 tvDes, 9 flContent, 10 pstsTab, 11 vpContent.
 */
public class FragmentDjDetailBindingImpl extends FragmentDjDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include tagged include_title_bar sits inside the view in slot 1, the collapsing
        // toolbar, and its binding is placed in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {4},
            new int[] {R.layout.include_title_bar});
        // The FrameLayout in slot 3 holds layout_empty_home, and that binding becomes slot 5.
        sIncludes.setIncludes(3, 
            new String[] {"layout_empty_home"},
            new int[] {5},
            new int[] {R.layout.layout_empty_home});
        // Only views with ids are listed here; slots 1, 2 and 3 have no entry and are found by
        // mapBindings through their view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.img, 7);
        sViewsWithIds.put(R.id.tv_des, 8);
        sViewsWithIds.put(R.id.fl_content, 9);
        sViewsWithIds.put(R.id.psts_tab, 10);
        sViewsWithIds.put(R.id.vp_content, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public FragmentDjDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDjDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 is titleBar and id 1 is llNoNet, the same ids that onFieldChange
        // switches on.
        super(bindingComponent, root, 2
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.telredor.radio.databinding.LayoutEmptyHomeBinding) bindings[5]
            , (com.telredor.radio.view.PagerSlidingTabStrip) bindings[10]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[11]
            );
        // Clears the tags mapBindings used to find the views that have no entry in sViewsWithIds.
        this.collapsingToolbarLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvFocus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh flag. It overwrites the old value rather than OR-ing
                // into it, and on its own it still passes the 0xc test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated as well, because this binding's pass runs theirs through
        // executeBindingsOn.
        titleBar.invalidateAll();
        llNoNet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because that work runs inside this binding's
        // pass.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (llNoNet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id that setBean notifies, so setVariable(27, bean) acts like setBean(bean).
        // Any other id returns false and changes nothing.
        if (27 == variableId) {
            setBean((com.ralnozo.core.bean.search.DJBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.ralnozo.core.bean.search.DJBean Bean) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mBean = Bean;
        synchronized(this) {
            // Sets bit 0x4 on top of any flags already set. For example, 0x1 from a titleBar
            // change becomes 0x5, and the next pass handles both.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        llNoNet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only id 0, a whole-object change, sets a flag. Other ids return false, and no
                // rebind is requested.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeLlNoNet((com.telredor.radio.databinding.LayoutEmptyHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is not in mask 0xc, so a titleBar change alone leaves tvFocus untouched
                    // and only forces a pass that reaches executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlNoNet(com.telredor.radio.databinding.LayoutEmptyHomeBinding LlNoNet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is likewise outside mask 0xc, so an llNoNet change alone only reruns the
                    // includes.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnozo.core.bean.search.DJBean bean = mBean;
        boolean beanB_subscribe = false;
        java.lang.String beanB_subscribeText = null;

        // 0xc is 0x4 | 0x8, the bean flag or the full refresh. After setBean alone the flags are
        // 0x4, and 0x4 & 0xc = 0x4, so the text is rebuilt. After a titleBar change alone, 0x1 &
        // 0xc = 0, so tvFocus is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null bean leaves beanB_subscribe false, so tvFocus gets the second label and is
            // not selected.
            if (bean != null) {
                // read bean.isB_subscribe()
                beanB_subscribe = bean.isB_subscribe();
            }
            beanB_subscribeText = ((beanB_subscribe) ? ("已关注") : ("+ 关注"));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFocus, beanB_subscribeText);
            // The selected state uses the same boolean as the text, so the label and the selected
            // state always agree.
            this.tvFocus.setSelected(beanB_subscribe);
        }
        // The included bindings run after this binding's own views, titleBar first and then
        // llNoNet.
        executeBindingsOn(titleBar);
        executeBindingsOn(llNoNet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): llNoNet
        flag 2 (0x4L): bean
        flag 3 (0x8L): null
    flag mapping end*/
}
