/*
 * Supplies the row adapter for post lists: the static factory wraps the caller's list in a
 * CommonAdapter over the thefirstnews_item layout. Its convert method copies each post's title,
 * time, content, author and comment, like and visit counts into the row, and loads the post's
 * first image URL with the caller's display options when it has one.
 */
package com.syvatix.aphone.baseapp.activity.health;

import android.content.Context;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 健康帖子列表Adapter
 */
public class HealthAdapter {
	
	/**
	 * options is final because the anonymous adapter reads it later inside convert.
	 */
	public static CommonAdapter<ForumHomeInfo> 
	getAdapter(Context context,List<ForumHomeInfo> list,final DisplayImageOptions options){
		return new CommonAdapter<ForumHomeInfo>(context, list, R.layout.thefirstnews_item) {  
            @Override
            public void convert(CommonHolder holder, ForumHomeInfo item) {  
                holder.setText(R.id.txt_newstitle, item.title);
                holder.setText(R.id.txt_newstime, item.createTime);
                
                //设置能否显示图片
                if(item.upyunUrlList.size()>0){
                	// upyunUrlList must not be null, since size() is called on it, and only its
                	// first entry is shown. Visibility is set on both branches so each row's image
                	// slot depends only on the item it is showing.
                	String imgUrl;
                	imgUrl=item.upyunUrlList.get(0).upyunUrl;
                	holder.setImageByUrl(R.id.img_newsimg,imgUrl,options);
                	holder.getView(R.id.img_newsimg).setVisibility(View.VISIBLE);
                }else{
                	holder.getView(R.id.img_newsimg).setVisibility(View.GONE);
                }
                
                holder.setText(R.id.txt_newscontent, item.content);
                holder.setText(R.id.txt_newstype, item.author);
                holder.setText(R.id.txt_commentCount, Integer.toString(item.commentCount));
                holder.setText(R.id.txt_likeCount, Integer.toString(item.likeCount));
                holder.setText(R.id.txt_visitCount, Integer.toString(item.visitCount));
            }  
        };
	}
}
