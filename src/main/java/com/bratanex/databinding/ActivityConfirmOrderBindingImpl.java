/*
 * Concrete binding that finds the confirm-order layout's views and hands them to its parent's
 * fields. A static table maps each view id to a slot in the array that mapBindings fills. The
 * private constructor then reads the slots back in the parent's parameter order. The layout has no
 * variables or observable fields, so setVariable, onFieldChange and executeBindings do no wiring,
 * and the single dirty flag only records whether a rebind is pending.
 */
package com.bratanex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratanex.R;

public class ActivityConfirmOrderBindingImpl extends ActivityConfirmOrderBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root ConstraintLayout, so the ids take slots 1 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inHeader, 1);
        sViewsWithIds.put(R.id.form, 2);
        sViewsWithIds.put(R.id.frm_container, 3);
        sViewsWithIds.put(R.id.tv_confirm_ship_to, 4);
        sViewsWithIds.put(R.id.tvAddress, 5);
        sViewsWithIds.put(R.id.tvLandMark, 6);
        sViewsWithIds.put(R.id.tv_City, 7);
        sViewsWithIds.put(R.id.tv_State, 8);
        sViewsWithIds.put(R.id.tv_PinCode, 9);
        sViewsWithIds.put(R.id.tvMobile, 10);
        sViewsWithIds.put(R.id.tvEmail, 11);
        sViewsWithIds.put(R.id.btn_AddAddress, 12);
        sViewsWithIds.put(R.id.recycler_showaddtocart, 13);
        sViewsWithIds.put(R.id.tvTotalPrice, 14);
        sViewsWithIds.put(R.id.tvTotalPoints, 15);
        sViewsWithIds.put(R.id.tvTotalQuantity, 16);
        sViewsWithIds.put(R.id.tvTotalSave, 17);
        sViewsWithIds.put(R.id.layoutDelivery, 18);
        sViewsWithIds.put(R.id.tv_deliverycharge, 19);
        sViewsWithIds.put(R.id.bottomain, 20);
        sViewsWithIds.put(R.id.tv_shopingwallet, 21);
        sViewsWithIds.put(R.id.radiogroup, 22);
        sViewsWithIds.put(R.id.rb_swallet, 23);
        sViewsWithIds.put(R.id.rb_upi, 24);
        sViewsWithIds.put(R.id.rb_cash, 25);
        sViewsWithIds.put(R.id.tvtotalAmount, 26);
        sViewsWithIds.put(R.id.btn_confirm1, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots are the root's slot 0 plus the 27 id slots; this count must stay one above the
        // highest index in sViewsWithIds or the array is too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables. Each cast reads the slot assigned in the
        // static table; for example, bottomain comes from bindings[20] because R.id.bottomain was
        // put at 20.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[27]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; the lock guards it against rebind requests from other
                // threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidation and the next executeBindings, which zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, since there are no variables to
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work there is; no binding expressions need evaluating.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
