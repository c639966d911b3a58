/*
 * Plain model of a forum topic. The constructor starts affix as an empty list. checkData tests
 * title and then content, and toasts for the first one that is empty. init builds a separate
 * instance from a JSON string with fastjson and leaves this instance unchanged.
 */
package com.syvatix.aphone.baseapp.model.find;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class ForumInfo
{
	public int type;
	
	public String id; // 主题ID
	public String topic; // 摘要
	public String title; // 主题标题
	public String content; // 内容
	public String author; // 主题作者
	public String createTime; // 发表时间
	public int visitCount; // 主题浏览数
	public int likeCount; // 主题点赞数
	public int commentCount; // 主题评论数
	public String contentUrl;

	public List<AffixInfo> affix; // 附件

	
	public ForumInfo()
	{
		affix = new ArrayList<AffixInfo>();
	}
	
	public boolean checkData(BaseActivity act)
	{
		boolean isChecked = false;
		// Returns false after the first empty field, so content is only checked once title is
		// filled.
		if (StrUtil.isEmpty(title))
			act.toastMessage("请填写标题");
		else if (StrUtil.isEmpty(content))
			act.toastMessage("请填写内容");
		else
			isChecked = true;
		return isChecked;
	}

	public ForumInfo init(String forumInfoJsonString)
	{
		return JSON.parseObject(forumInfoJsonString, ForumInfo.class);
	}

}
