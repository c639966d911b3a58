/*
 * Fills an AbPlayView carousel with one image per advert and sends a tap on an image to a screen
 * chosen by the advert's type. The two public addPlayView overloads take the image loader and
 * large display options from a BaseActivity or a BaseFragment. They pass these to the private
 * builder, which adds the images and sets a click listener. That listener calls advertClick, which
 * opens a web page, a post screen through PostDetailsJump, or a doctor screen through
 * goDoctorDetails.
 */
package com.syvatix.aphone.baseapp.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.activity.find.OfficialForumDetails;
import com.syvatix.aphone.baseapp.activity.find.UserDetails;
import com.syvatix.aphone.baseapp.activity.health.HealthDetail;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.model.common.AdvertInfo;
import com.syvatix.aphone.baseapp.ui.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ADUtil {

    public static void addPlayView(BaseActivity mActivity, AbPlayView mPlayView, List<AdvertInfo> adverts) {
        // Uses the activity's own image loader and large display options.
        addPlayView(mActivity, mPlayView, adverts, mActivity.imageLoader, mActivity.getLargeOptions());
    }

    public static void addPlayView(BaseFragment mFragment, AbPlayView mPlayView, List<AdvertInfo> adverts) {
        // getActivity() supplies the context for the new ImageViews and for starting screens, so
        // the fragment should be attached to an activity when this runs.
        addPlayView(mFragment.getActivity(), mPlayView, adverts, mFragment.imageLoader, mFragment.getLargeOptions());
    }

    /**
     * adverts must be non-null. An empty list leaves the current images and listener as they are
     * and only restarts play.
     */
    private static void addPlayView(Activity mActivity, AbPlayView mPlayView, final List<AdvertInfo> adverts, ImageLoader imageLoader, DisplayImageOptions options) {
        if (adverts.size() != 0) {

            // Old images are removed and play is stopped first, so a repeated call does not stack
            // a second set of images onto the carousel.
            mPlayView.removeAllViews();
            mPlayView.stopPlay();
            mPlayView.setVisibility(View.VISIBLE);

            for (AdvertInfo info : adverts) {

                ImageView mView = new ImageView(mActivity);
                mView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Loads the image from upyunUrl into the view through the given loader and
                // options. Views are added in list order, so each child's index matches its
                // advert's index.
                imageLoader.displayImage(info.upyunUrl, mView, options);
                mPlayView.addView(mView);
            }

            mPlayView.setOnItemClickListener(new AbPlayView.AbOnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Looks up the advert by the position the carousel reports, which relies on
                    // that list-order match.
                    advertClick(mActivity, adverts.get(position));
                }
            });
        }
        // Runs whether or not the list was empty, so a carousel that already holds images keeps
        // playing.
        mPlayView.startPlay();
    }

    /**
     * 广告点击
     *
     * @param info
     */
    private static void advertClick(Activity mActivity, AdvertInfo info) {
        // Type 0 opens a web page, 1 a post screen and 2 a doctor screen; any other type does
        // nothing. Exceptions from the post and doctor jumps are swallowed, so a bad advert cannot
        // break the tap handler.
        switch (info.type) {
            case 0: //链接
                Intent mIntent = new Intent();
                // The web page receives the advert name as title, kind 0, the advert value as url,
                // and the advert id.
                Intent intent = new Intent(mActivity, ShowUrlInWebView.class);
                intent.putExtra("title", info.name);
                intent.putExtra("kind", 0);
                intent.putExtra("url", info.value);
                intent.putExtra("id", info.id);
                mActivity.startActivity(intent);
                break;
            case 1: // 帖子
                try {
                    // classType picks the post screen; value is passed as the post id and
                    // contentUrl as its link.
                    PostDetailsJump(mActivity, info.classType, info.value, info.contentUrl);
                } catch (Exception ex) {
                }
                break;
            case 2: // 医生
                try {
                    goDoctorDetails(mActivity, info.value);
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * 跳转帖子明细
     *
     * @param type
     */
    private static void PostDetailsJump(Activity packageContext, int type, String id, String url) {

        Intent intent = new Intent();
        // classType 18000 goes to the official forum and 19000 to user details. Anything else goes
        // to the health detail.
        switch (type) {
            // Each branch sends the id as communityId but puts the link under a different key
            // (contentUrl, photoUrl or communityUrl), so each receiving screen must read the key
            // used by its own branch.
            case 18000: // 官方论坛
                intent.putExtra("communityId", id);
                intent.putExtra("contentUrl", url);
                intent.setClass(packageContext, OfficialForumDetails.class);
                break;
            case 19000: // 用户
                intent.putExtra("communityId", id);
                intent.putExtra("photoUrl", url);
                intent.setClass(packageContext, UserDetails.class);
                break;
            default: // 健康圈
                intent.putExtra("communityId", id);
                intent.putExtra("communityUrl", url);
                intent.setClass(packageContext, HealthDetail.class);
                break;
        }
        // Starts whichever screen the switch set on the intent.
        packageContext.startActivity(intent);
    }

    /**
     * 跳转至医生详情
     */
    private static void goDoctorDetails(Activity mActivity, String doctorId) {
        // The advert value is passed unchanged as the doctorId extra.
        Intent intent = new Intent(mActivity, DoctorDetails.class);
        intent.putExtra("doctorId", doctorId);
        mActivity.startActivity(intent);
    }

}
