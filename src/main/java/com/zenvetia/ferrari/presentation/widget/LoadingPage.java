/*
 * Stacks full-size loading, error, empty and success views in one frame and shows only the one
 * that matches the current load state. The constructor inflates and adds the error, empty and
 * loading views, each hidden. The success view comes from the subclass's createSuccessView and is
 * built lazily the first time the state is LOADSUCCESS. Callers set mState, for example from a
 * LoadResult value, and then call showView to refresh which view is visible.
 */
package com.zenvetia.ferrari.presentation.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

public abstract class LoadingPage extends FrameLayout {

    /**
     * These state codes are held in mState, and LoadResult maps ERROR, EMPTY and SUCCESS onto the
     * last three of them.
     */
    public static final int UNLOADING = 0;
    public static final int LOADING = 1;
    public static final int LOADERROR = 2;
    public static final int LOADEMPTY = 3;
    public static final int LOADSUCCESS = 4;

    /**
     * The class itself only moves this from UNLOADING to LOADING in showView, so outside code must
     * assign result states before calling showView.
     */
    public int mState;

    public View mErrorView;
    private View mSuccessView;
    private View mLoadingView;
    private View mEmptyView;

    public LoadingPage(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        createErrorView();
        createEmptyView();
        createLoadingView();
    }

    public void showView() {

        // A page that was never loaded is shown as loading, while any other state is kept as it
        // is, so a page in LOADERROR stays on its error view.
        if (mState == UNLOADING) {
            mState = LOADING;
        }

        showViewByState();
    }

    private boolean needReset() {
        return (mState == LOADERROR) || (mState == LOADEMPTY);
    }

    private void showViewByState() {
        mLoadingView.setVisibility(mState == LOADING ? VISIBLE : INVISIBLE);
        mErrorView.setVisibility(mState == LOADERROR ? VISIBLE : INVISIBLE);
        mEmptyView.setVisibility(mState == LOADEMPTY ? VISIBLE : INVISIBLE);

        // The null check builds and adds the success view only once, and later calls reuse the
        // same instance.
        if (mState == LOADSUCCESS && mSuccessView == null) {
            mSuccessView = createSuccessView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mSuccessView, layoutParams);
        }
        // This guard is needed because the success view exists only after the first success, so a
        // page that goes from LOADING to LOADERROR has no success view to hide.
        if (mSuccessView != null)
            mSuccessView.setVisibility(mState == LOADSUCCESS ? VISIBLE : INVISIBLE);
    }

    public View createErrorView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mErrorView = UIUtils.inflate(R.layout.error_view);
        mErrorView.findViewById(R.id.bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //添加到布局中。
        addView(mErrorView, layoutParams);
        mErrorView.setVisibility(INVISIBLE);
        return mErrorView;
    }

    public View createLoadingView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLoadingView = UIUtils.inflate(R.layout.load_view);
        mLoadingView.setVisibility(INVISIBLE);
        addView(mLoadingView, layoutParams);
        return mLoadingView;
    }

    public View createEmptyView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView = UIUtils.inflate(R.layout.empty_view);
        addView(mEmptyView, layoutParams);
        mEmptyView.setVisibility(INVISIBLE);
        return mEmptyView;
    }

    public abstract View createSuccessView();

    /**
     * ERROR.getValue() returns 2, the same as LOADERROR, so a result can be stored straight into
     * mState.
     */
    public enum LoadResult {
        ERROR(LOADERROR), EMPTY(LOADEMPTY), SUCCESS(LOADSUCCESS);

        int value;

        LoadResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
