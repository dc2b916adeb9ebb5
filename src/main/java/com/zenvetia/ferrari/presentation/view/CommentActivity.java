/*
 * Shows a coach's comments as a paged list inside the first of four pager pages. When
 * PagingListView asks for more, onLoadMoreItems requests the current page only while page is not
 * above pageCount. Each response raises pageCount if it holds at least 10 comments and appends
 * them to mCommentReturnObject. It then runs CommentAsyncTask, which cuts out the comments from
 * index (page-1)*10 onward, hands them to the list and advances page. The paging callback, the
 * listener and the task all share page, pageCount and the accumulated list.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.adapter.CoachCommentAdapter;
import com.zenvetia.ferrari.presentation.bean.CoachCommentReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.manager.FragmentCommentFactory;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.SafeAsyncTask;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.widget.PagerTab;
import com.paging.listview.PagingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity implements View.OnClickListener{

    private PagerTab mPagerTab;
    private ViewPager mViewPager;
    /**
     * Holds four pages inflated from the same layout. Only the first one contains the comment
     * list.
     */
    private ArrayList<View> viewlist = new ArrayList<View>();
    private PagingListView mCommentLv;
    /**
     * The next page to request. The task also uses it as the base of the slice it takes from the
     * accumulated list.
     */
    private int page = 1 ;
    /**
     * Every comment received so far, across all pages, in arrival order.
     */
    private List<CoachCommentReturnObject.CommentsEntity> mCommentReturnObject = new ArrayList<>();
    /**
     * Highest page that may still be requested. It grows by one each time a response brings a
     * full page of 10 comments.
     */
    private int pageCount = 1;
    /**
     * Created lazily on the first response and reused for each later response.
     */
    private CommentAsyncTask commentAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentactivity);
        findViewById(R.id.toolbar_title);
        initToolbar();
        initView();
        // The adapter starts empty; items reach it only through onFinishLoading.
        final CoachCommentAdapter adapter = new CoachCommentAdapter();
        mCommentLv.setAdapter(adapter);
        // Starting with more items makes the list call onLoadMoreItems for the first page.
        mCommentLv.setHasMoreItems(true);
        mCommentLv.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
               // Example: page 1 and pageCount 1 request page 1. A reply of 10 raises pageCount to
               // 2 and the task moves page to 2, so page 2 is requested. A reply of 7 leaves
               // pageCount at 2 and page becomes 3, so the else branch stops paging.
               if(page<=pageCount) {
                   sendGsonRequest(getIntent().getExtras().getInt("coachId"), page);
               }else{
                   mCommentLv.onFinishLoading(false, null);
               }
            }
        });
    }

    private void sendGsonRequest(int coachId,int page){
        Map<String ,String> params = new HashMap<String,String>();
        params.put("coachId", Integer.toString(coachId));
        params.put("currentPage", Integer.toString(page));
        String url = "/coach/comment";
        DiscuzCommonResponseListener<CoachCommentReturnObject> commonResponseListener = new DiscuzCommonResponseListener<CoachCommentReturnObject>(){
            @Override
            protected void processReturnObject(final CoachCommentReturnObject result) {

                // pageCount is raised here, before the posted task advances page, so the next load
                // compares against the updated count.
                if(result.getComments().size()>=10){
                    pageCount++;
                }

                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The comments are appended before the task runs, so its slice includes
                        // this page.
                        mCommentReturnObject.addAll(result.getComments());
                        if (commentAsyncTask == null) {
                            commentAsyncTask = new CommentAsyncTask();
                        }
                        commentAsyncTask.execute();
                    }
                });

            }
            // A failed page ends the loading and says so.
            @Override
            public void onErrorResponse(VolleyError error) {
                mCommentLv.onFinishLoading(false, null);
                Toast.makeText(CommentActivity.this, "当前网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        HttpUtil.executeDiscuzPost(url, params, false, CoachCommentReturnObject.class, commonResponseListener);
    }
    /**
     * Sets the toolbar title, wires back to finish, and hides the sort label and divider.
     */
    private void initToolbar(){
        TextView sortTv = (TextView)findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout)findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("教练评价");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    private void initView(){
        View view1 = UIUtils.inflate(R.layout.comment_good);
        View view2 = UIUtils.inflate(R.layout.comment_good);
        View view3 = UIUtils.inflate(R.layout.comment_good);
        View view4 = UIUtils.inflate(R.layout.comment_good);
        viewlist.add(view1);
        viewlist.add(view2);
        viewlist.add(view3);
        viewlist.add(view4);


        // The list is looked up inside the first inflated page. onCreate relies on it being set,
        // so initView must come before the adapter is attached.
        mCommentLv = (PagingListView)view1.findViewById(R.id.comment_goodlist);
        //初始化适配器


        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        mViewPager.setAdapter(new ViewPagerAdapter());
        mPagerTab = (PagerTab)findViewById(R.id.tab);
        mPagerTab.setViewPager(mViewPager);
        mPagerTab.setOnPageChangeListener(new ViewPagerListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Titles come from R.array.comment and getCount is their length. instantiateItem indexes
     * viewlist by position, so the array must not have more than the four entries in viewlist.
     */
    class ViewPagerAdapter extends PagerAdapter{
        String[] titles;
        public ViewPagerAdapter(){
            titles = UIUtils.getStringArray(R.array.comment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LogUtils.e("初始化了adapter的title");
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, matching the object that instantiateItem returns.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewlist.get(position));
            LogUtils.e("添加了布局");
            return viewlist.get(position);

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the same stored view that instantiateItem added, so the view is kept and
            // re-added when the page comes back.
            container.removeView(viewlist.get(position));
        }


    }
    class ViewPagerListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            FragmentCommentFactory.getFragment(i);

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Returns the comments of the page just appended, by slicing the shared list from the current
     * page's start index to its end.
     */
    private class CommentAsyncTask extends SafeAsyncTask<List<CoachCommentReturnObject.CommentsEntity>>{

        @Override
        public List<CoachCommentReturnObject.CommentsEntity> call() throws Exception {
            List<CoachCommentReturnObject.CommentsEntity> comments = new ArrayList<CoachCommentReturnObject.CommentsEntity>();
            // For example, page 2 gives fromIndex 10, so items from index 10 to the end are
            // returned.
            int fromIndex = (page-1)*10;
            for (int i=fromIndex;i<mCommentReturnObject.size();i++){
                comments.add(mCommentReturnObject.get(i));
            }
            return comments;
        }

        @Override
        protected void onSuccess(List<CoachCommentReturnObject.CommentsEntity> newItems) throws Exception {
            super.onSuccess(newItems);
            // page advances only after a successful slice, which makes the next load request the
            // following page.
            page++;
            // Passing true keeps the list able to ask for more; the next request then checks page
            // against pageCount.
            mCommentLv.onFinishLoading(true, newItems);
        }
    }
}
