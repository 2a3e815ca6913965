/*
 * Implements the binding for R.layout.fragment_select_industry. Two FrameLayouts without ids, in
 * slots 1 and 2, contain includes whose bindings fill slots 3 (titleBar) and 4 (llNoNet), and
 * views with ids fill slots 5 to 11. The included bindings are observed as local fields 0 and 1,
 * with dirty bits 0x1 and 0x2, and bit 0x4 marks a full rebind. Each lifecycle method handles this
 * binding, then titleBar, then llNoNet.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 a FrameLayout with no id, 2 a FrameLayout with no id, 3
 * titleBar (included include_title_bar), 4 llNoNet (included layout_empty_home), 5 space, 6
 * llTitleLayout, 7 share, 8 progressBar, 9 rlWebview, 10 deviceWebView, 11 tvTest.
 */
public class FragmentSelectIndustryBindingImpl extends FragmentSelectIndustryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: the root, the two FrameLayouts, the two included bindings and seven id-mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include inside the view in slot 1 goes to slot 3, and the one inside slot 2 goes to
        // slot 4; the first argument is the containing view's slot.
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {3},
            new int[] {R.layout.include_title_bar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_empty_home"},
            new int[] {4},
            new int[] {R.layout.layout_empty_home});
        // Ids map views without binding tags to slots 5 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.ll_title_layout, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.rl_webview, 9);
        sViewsWithIds.put(R.id.device_web_view, 10);
        sViewsWithIds.put(R.id.tv_test, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentSelectIndustryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSelectIndustryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves titleBar as field 0 and llNoNet as field 1, matching
        // onFieldChange. The views follow parameter order, so bindings[10], deviceWebView, comes
        // first.
        super(bindingComponent, root, 2
            , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[10]
            , (com.telredor.radio.databinding.LayoutEmptyHomeBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two id-less FrameLayouts are held only here, and their binding tags are cleared like
        // the root's.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind flag; child bits 0x1 and 0x2 are left clear.
                mDirtyFlags = 0x4L;
        }
        // Each included binding is invalidated too, so a single rebind refreshes all three.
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
        // A pending child counts as pending here; titleBar is checked before llNoNet, and the
        // first true result is returned.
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
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        llNoNet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is titleBar and 1 is llNoNet; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeLlNoNet((com.telredor.radio.databinding.LayoutEmptyHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only field id 0, data binding's catch-all change id, marks bit 0x1; returning true has
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlNoNet(com.telredor.radio.databinding.LayoutEmptyHomeBinding LlNoNet, int fieldId) {
        // Same as onChangeTitleBar, but marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Snapshot and clear under the lock, so changes raised meanwhile survive to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
        executeBindingsOn(titleBar);
        // llNoNet runs after titleBar; both children execute on every pass, whatever bits the
        // snapshot held.
        executeBindingsOn(llNoNet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): llNoNet
        flag 2 (0x4L): null
    flag mapping end*/
}
