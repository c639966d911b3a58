package com.syvatix.aphone.baseapp.common.constant;

/**
 * @ClassName: ApiPath
 * @Description: 全局的API接口
 */
public class ApiPath {

	/** 又拍云存储列表
	 * 无参数，拼接域名
	 * */
	public static final String URL_BASE_UPYUN = "https@/v2_0/client/upyun/storage/list";

	/**
	 * 检测版本
	 * 有参数
	 * */
	public static final String URL_BASE_VERSIN_CHECK = "/v2_0/client/version/check";

	/**
	 * 根据区ID 获取 上级街道信息
	 * 有参数
	 * */
	public static final String URL_BASE_REGION_VERSION_CHECK = "/v2_0/client/region/version/check";

	/**
	 * 根据城市ID 获取 学校数据
	 * */
	public static final String URL_BASE_SCHOOL_VERSION_CHECK = "/v2_0/client/school/list";

	/**
	 * 创建环信环信用户
	 * 有参数
	 * */
	public static final String URL_BASE_NOTICE_EASEMOB_ADD = "/v2_0/notice/easemob/add";

	/**
	 * 发送消息，只有点到人的
	 * 有参数
	 * */
	public static final String URL_BASE_NOTICE_EASEMOB_MESSAGE_ADD = "/v2_0/notice/easemob/message/add";

	/**
	 * 用户注册
	 * 有参数
	 * */
	public static final String URL_USER_ADD = "https@/v2_0/user/new/add";

	/**
	 * 用户登录
	 * 有参数
	 * */
	public static final String URL_USER_LOGIN = "https@/v2_0/user/new/login";

	/**
	 * 修改密码
	 * 有参数
	 * */
	public static final String URL_USER_CHANGEPWD = "https@/v2_0/user/change/new/password";

	/**
	 * 获取验证码
	 * 有参数
	 * */
	public static final String URL_USER_GETVALIDATECODE= "/v2_0/user/get/code";

	/**
	 * 验证验证码
	 * 有参数
	 * */
	public static final String URL_USER_CHECKVALIDATECODE= "/v2_0/user/check/code";

	/**
	 * 查询 某 手机号是否被注册
	 * 有参数
	 * */
	public static final String URL_USER_MOBILEEXITS= "/v2_0/user/check/exist";

	/**
	 * 检查是否有新阅通知
	 * 有参数
	 * */
	public static final String URL_BASE_NOTICE_NEWS_COUNT= "/v2_0/notice/news/count";

	/**
	 * 参数:noticetype	 不传		全部类型
	 * 	           noticetype  0		资讯（全部业务模块）
	 * 	           noticetype  2		文章
	 * 	           noticetype  4		社圈
	 * 	           bussinessmodule	   不传 全部模块
	 * bussinessmodule  2	     生活模块
	 * */
	public static final String URL_BASE_NOTICE_TYPE_NEWS_COUNT= "/v2_0/notice/type/news/count";


	/**
	 * 推送通知列表
	 * 有参数
	 * */
	public static final String URL_NOTICE_LIST= "/v2_0/notice/list";

	/**
	 * 清空 所有推送通知
	 * 无参数
	 * 登录
	 * */
	public static final String URL_NOTICE_CLEAR= "/v2_0/notice/clear";

	/**
	 * 按通知类型删除 推送通知消息
	 * 有参数
	 * 登录
	 * */
	public static final String URL_NOTICE_REMOVE_BYTYPE= "/v2_0/notice/noticetype/remove";

	/**
	 * 推送通知IDS
	 * 无参数
	 * 已登录
	 * */
	public static final String URL_NOTICE_IDS= "/v2_0/notice/ids";

	/**
	 * 删除 推送通知
	 * 有参数
	 * 已登录
	 * */
	public static final String URL_NOTICE_REMOVE= "/v2_0/notice/remove";

	/**
	 * 获取最近10条推送通知
	 * 有参数
	 * 已登录
	 * */
	public static final String URL_NOTICE_LIST_NEW= "/v2_0/notice/list/new";

	/**
	 * 参数: noticetype          如果不传的话返回全部通知
     * 			  noticetype   1		公告（平台）
     *            		          noticetype   2		文章
     *           		         noticetype   3		系统通知
     *           		         noticetype   4		社圈
	 * 无参数，拼接域名
	 * 已登录
	 * */
	public static final String URL_NOTICE_NEWS_COUNT = "/v2_0/notice/news/count";



	/** 用户信息管理 */
	/**
	 * 修改用户信息
	 * 有参数
	 * */
	public static final String URL_USER_CHANGEUSERINFO= "/v2_0/user/change/userinfo";

	/**
	 * 获取用户信息
	 * 无参数，拼接域名
	 * */
	public static final String URL_USER_GETUSERINFO= "/v2_0/user/get/userinfo";

	/**
	 * 获取个人基础信息
	 * 参数：workerid
	 * */
	public static final String URL_USER_BASICINFO= "/v2_0/user/get/basicinfo";

	/**
	 * 个人详细信息
	 * 参数：workerid
	 * */
	public static final String URL_USER_DETAILINFO= "/v2_0/user/get/detailinfo";

	/** 获取通讯信息 */
	public static final String URL_USER_SYNCPHONEBOOK_CHECK= "/v2_0/user/syncphonebook/check";

	/** 批量 添加通讯信息的 电话号码 */
	public static final String URL_USER_SYNCPHONEBOOK_ADD= "https@/v2_0/user/syncphonebook/add";

	/** 获取个人认证信息 */
	public static final String URL_USER_CERT_PERSONAL_GET = "/v2_0/user/cert/personal/get";

	/** 申请个人认证 */
	public static final String URL_USER_CERT_PERSONAL_APPLY = "/v2_0/user/cert/personal/apply";


	/** 大学堂首页信息
	 * 无参数，拼接域名
	 * */
	public static final String URL_WELDER_COLLEGE_HOME_INFO ="/v2_0/welder/college/home/info";

	/** 大学堂 文章列表 */
	/* 无参数，拼接域名
	 * */
	public static final String URL_FOCUS_ARTICLE_LIST ="/v2_0/focus/article/list";

	/** 墨声堂首页信息
	 * 无参数，拼接域名
	 * */
	public static final String URL_COMMUNITY_FORUM_HOME_INFO ="/v2_0/community/forum/home/info";

	/** 分享文章 */
	/* 无参数，拼接域名
	 * */
	public static final String URL_COMMUNITY_FORUM_ARTICLE_SHARE ="/v2_0/community/forum/article/share";

	/** 根据颁奖ID，查询 评论列表
	 * */
	public static final String URL_COMMUNITY_COMMENT_LIST ="/v2_0/community/forum/comment/list";

	/** 获取社圈首页信息 */
	/* 无参数，拼接域名
	 * */
	public static final String URL_COMMUNITY_INDEX_INFO ="/v2_0/community/index/info";

	/** 删除社圈文章
	 * */
	public static final String URL_COMMUNITY_FORUM_ARTICE_REMOVE ="/v2_0/community/forum/article/remove";

	/** 发表手艺评论
	 * 参数:workerid		 				焊工ID ... 参数
	articleid			 				文章ID ...参数
	comment		 						评论内容 ...可选参数
	picturecollection		 			评论图片数据 ... 可选参数
	replywithcommentid		 			回复评论ID ... 可选参数
	receiveworkerid		 				回复焊工ID ... 可选参数
	receiveworkername		 			回复焊工名称 ...可选参数
	avatarsnapshot		 				头像图片 ...可选参数
	 * */
	public static final String URL_COMMUNITY_FORUM_COMMENT_ADD ="/v2_0/community/forum/comment/add";



	/** 进入墨声堂，判断是否开启/开启
	 * 参数:	workerid		 			焊工ID
	 open
	 * */
	public static final String URL_COMMUNITY_OPEN_CONTENT ="/v2_0/community/open/content";

	/** 发表点赞
	 * 参数:workerid  					    焊工ID
	 articleid		  					文章ID
	 * */
	public static final String URL_COMMUNITY_FORUM_LIKE_ADD ="/v2_0/community/forum/like/add";

	/** 发表文章
	 * */
	public static final String URL_COMMUNITY_FORUM_ARTICLE_ADD ="/v2_0/community/forum/article/add";

	/** 获取社圈 文章信息
	 * 参数:articleid  					     文章ID
	 workerid		  					焊工ID
	 * */
	public static final String URL_COMMUNITY_FORUM_DETAIL ="/v2_0/community/forum/detail";

	/** 采纳评论
	 * 参数:workerid  					    焊工ID
	 articleid		  					文章ID
	 commentid		  					评论ID
	 receiveworkerid		  			焊工ID
	 * */
	public static final String URL_COMMUNITY_FORUM_ADOPT_ADD ="/v2_0/community/forum/adopt/add";

	/** 删除评论
	 * 参数:commentid  					    评论ID
	 workerid		  					焊工ID
	 * */
	public static final String URL_COMMUNITY_FORUM_COMMENT_REMOVE ="/v2_0/community/forum/comment/remove";

	/** 获取我的文章列表
	 * 参数:workerid  					  焊工ID
	 pageIndex		  					 分页下标
	 * */
	public static final String URL_COMMUNITY_FORUM_ARTICLE_MINE_LIST ="/v2_0/community/forum/article/mine/list";

	/** 按关键字搜索社圈
	 * */
	public static final String URL_SEARVH_COMMUNITY_KEY ="/v2_0/search/community/key";

	/** 生活模块相关接口（职业健康） */
	/** 首页广告接口
	 *
	 * */
	public static final String URL_HEALTH_ADVERT_LIST ="/v2_0/health/advert/list";

	/** 获取病例详情信息
	 * 参数:caseId
	 * */
	public static final String URL_HEALTH_CASE_HISTORY_DETAIL ="/v2_0/health/case/history/detail";

	/** 获取病例信息列表
	 * 参数:workerId,pageIndex
	 * */
	public static final String URL_HEALTH_CASE_HISTORY_LIST ="/v2_0/health/case/history/list";

	/** 添加病例信息
	 * 参数:
	 * 				 workerId
	 * 				 recorDate
	 * 				 caseTag
	 * 				 chiefCompl
	 * 				 present
	 * 				 allergyHis
	 * 				 allergy
	 * 				   		 type_job
	 * 				  		 check
	 * 				  		 lift_check
	 * 				  		 leftFrequency
	 * 				  		 leftHearing
	 * 				  		 ox_pulse_warm
	 * 				  		 ox_diastolic
	 * 				  		 rightHearing
	 * 				  		 lift_warm
	 * 				  		 rightFrequency
	 * 				  		 ox_mellitus
	 * 				  		 lift_Systo
	 * 				  		 lift_Mellitus
	 * 				  		 Temperature
	 * 				 		 meun 泄暑（苦味、淡台、渫）；解暑（青蒿、黄芩、黄连）；白占醇；芹意醇；大麻；甾体类
	 *
	 * */
	public static final String URL_HEALTH_CASE_HISTORY_ADD ="/v2_0/health/case/history/add";

	/** 删除病例信息
	 * 参数:caseId
	 * */
	public static final String URL_HEALTH_CASE_HISTORY_DELETE ="/v2_0/health/case/history/delete";

	/** 添加健康档案 */
	public static final String URL_HEALTH_ARCHIVES_ADD ="/v2_0/health/archives/add";

	/** 修改健康档案 */
	public static final String URL_HEALTH_ARCHIVES_CHANGE ="/v2_0/health/archives/change";

	/** 删除健康档案 */
	public static final String URL_HEALTH_ARCHIVES_DELETE ="/v2_0/health/archives/delete";

	/** 获取健康档案 */
	public static final String URL_HEALTH_ARCHIVES_GET ="/v2_0/health/archives/get";

	/** 添加健康档案资料 */
	public static final String URL_HEALTH_ARCHIVES_INFOMATION_ADD ="/v2_0/health/archives/infomation/add";

	/** 修改健康档案资料 */
	public static final String URL_HEALTH_ARCHIVES_INFOMATION_CHANGE ="/v2_0/health/archives/infomation/change";

	/** 获取健康档案资料 */
	public static final String URL_HEALTH_ARCHIVES_INFOMATION_GET ="/v2_0/health/archives/infomation/get";

	/** 健康档案列表 */
	public static final String URL_HEALTH_ARCHIVES_LIST ="/v2_0/health/archives/list";

	/** 获取病例信息列表
	 * 参数:	workerId					焊工ID
			doctorId					职业卫生师ID
			startTime					开始时间
			endTime						结束时间
			pageIndex		    		页面开始位置
	 * */
	public static final String URL_HEALTH_ORDER_HISTORY_LIST ="/v2_0/health/order/history/list";

	/** 检测问答列表
	 * 参数:	id		 						服务ID
			status		 					状态码  0,检测中  1，检测完成 2，全部
			pageIndex		 				页面分页
			workerId		 				焊工ID
	 * */
	public static final String URL_HEALTH_ORDER_DOCTOR_SERVICE_LIST ="/v2_0/health/order/doctor/service/list";

	/** 检测问答详情
	 * 参数:	id		 					服务ID
			workerId		 			焊工ID

	 * */
	public static final String URL_HEALTH_ORDER_DOCTOR_SERVICE_DETAIL ="/v2_0/health/order/doctor/service/detail";

	/** 提交体检结果
	 * 参数:	id		 							服务ID
			doctorId		 					医生ID
			doctorName		 					医生名称
         	guideWorkerId		 				指导焊工ID
	 		guideWorkerName		 				指导焊工名称
	 		guideCategoryType
	 		guideCategoryno
	 		checkReport			 				示例："文字类型：18",
	 		abnormalityFlag		 				异常描述0，正常  1，异常
	 		abnormality		 					异常描述
	 		guideAdvice							职业卫生指导意见
	 * */
	public static final String URL_HEALTH_ORDER_DIAGNSIOS_SUBMIT ="/v2_0/health/order/diagnosis/submit";

	/** 诊断金额查询（检测完成后的医生预约金额）
	 * 参数:	id		 							服务ID
			workerId		 					焊工ID
	 * */
	public static final String URL_HEALTH_ORDER_DOCTOR_SERVICE_INFO ="/v2_0/health/order/doctor/service/info";


	/** 取消预约（检测用）
	 * 参数:	id		 (服务ID)
			workerId           (焊工ID)
	 */
	public static final String URL_HEALTH_ORDER_REGISTER_CANCEL ="/v2_0/health/order/register/cancel";

	/** 医生订单详情列表
	 * 参数:	//doctorId
			workerId		焊工ID
			currentStatus   状态
	 * */
	public static final String URL_HEALTH_ORDER_REGISTER_SUBMIT ="/v2_0/health/order/register/submit";

	/**用户订单详情
	 * 参数:	serviceType 服务类型
			serviceId			服务id
			orderId			订单id
			userId			用户id
			phone				用户手机号
	 * */
	public static final String URL_HEALTH_ORDER_USER_SERVICE_DETAIL ="/v2_0/health/order/user/service/detail";

	/** 搜索职业卫生师列表
	 * 参数:	workerId  焊工ID
			hospitalId  搜索条件，医院id
	 * */
	public static final String URL_HEALTH_SEARCH_DOCTOR_LIST ="/v2_0/health/search/doctor/list";


	/** 获取科室下的疾病列表信息
	 * 参数:	departmentId			科室id
	 * */
	public static final String URL_HEALTH_HOSPITAL_DEPARTMENT_DISEASE_LIST ="/v2_0/health/hospital/department/disease/list";

	/** 职业卫生师详细接口
	 * 参数:	doctorId 焊工ID
			workerId           焊工ID（获取fansStatus字段的时候用，表示是否关注改医生）
	 * */
	public static final String URL_HEALTH_DOCTOR_DETAIL ="/v2_0/health/doctor/detail";

	/** 获取职业卫生师服务的病患列表
	 * 参数:
	 doctorId
	 workerId
	 pageIndex
	 * */
	public static final String URL_HEALTH_DOCTOR_SERVICE_PATIENT_DETAIL ="/v2_0/health/doctor/service/patient/detail";

	/** 提交健康卫生师反馈的诊断结果
	 * 参数:
	 	id
	 	symptom
	 	disease
	 	checkSuggest
        iSymptom
        iDisease
        checkContent
        clinicFeatures
	 * */
	public static final String URL_HEALTH_ORDER_DIAGNOSIS_ADD ="/v2_0/health/order/diagnosis/add";


	/** 获取职业卫生师服务的病患列表
	 * 参数:
		 doctorId
		 workerId
		 pageIndex
	 * */
	public static final String URL_HEALTH_DOCTOR_PATIENT_LIST ="/v2_0/health/doctor/service/patient/list";

	/** 获取职业卫生师预约时间信息
	 * 参数:
	 doctorId
	 * */
	public static final String URL_HEALTH_DOCTOR_REGISTER_TIME_INFO ="/v2_0/health/doctor/register/time/info";

	/** 获取医生回复的评论
	 * 参数:
	 doctorId
	 workerId
	 pageIndex
	 * */
	public static final String URL_HEALTH_DOCTOR_COMMENT_LIST ="/v2_0/health/doctor/comment/list";

	/** 计算订单状态
	 * 参数:
	 orderId
	 workerId
	 * */
	public static final String URL_HEALTH_ORDER_TIPS ="/v2_0/health/order/tips";

	/** 检测服务用户订单列表
	 * （诊断,问答）
	 * 参数:
	 * 			serviceType
	 	serviceStatus
	 	orderType
	 	workerId
	 	pageIndex
	 * */
	public static final String URL_HEALTH_ORDER_USER_SERVICE_LIST = "/v2_0/health/order/user/service/list";

	/** 用户订单详情列表
	 *
	 * 参数:
	 * 			workerId
	 * */
	public static final String URL_HEALTH_ORDER_USER_SERVICE_INFO = "/v2_0/health/order/user/service/info";

	/** 医生预约服务
	 *
	 * 参数:
	 * 		doctorId
			amount			总金额
			orderType                       订单类型 [10:检测服务；20:诊断服务；30:问答服务]
			payType                         支付类型 [10:支付宝；20:微信支付；30:爱焊学习卡]
			tradeNo                        交易号
			status                              状态
			statusMemo
			workerId
			phone
			type                               订单类型
			complexFlag                    是否复杂  0，普通   1，复杂
			disease                            疾病类型
			guideNumber                    指导期限数量

			1(20:检测服务):images	选择的图片（一张图） [{id：图片id},.....]
			remark						备注
	 * */
	public static final String URL_HEALTH_ORDER_REGISTER_ADD = "/v2_0/health/order/register/add";

	/**
	 * 用户订单删除
	 * 参数:
	 * 			workerId
	 * 			orderId
	 * */
	public static final String URL_HEALTH_ORDER_USER_SERVICE_DETAILS = "/v2_0/health/order/user/service/detail";

	/** 用户评论提交
	 * 参数:
	 * 	orderId				订单id
	 * 	contant				内容
	 * 	score				分数
			pictureCollection		评论图片数据 ... 可选参数
	 * */
	public static final String URL_HEALTH_OREDR_COMMENT_ADD = "/v2_0/health/order/comment/add";

	/**
	 * 评论显示
	 * 参数:
	 * 	orderId
	 * 	workerId
	 * */
	public static final String URL_HEALTH_OREDR_COMMENT_LIST = "/v2_0/health/order/comment/list";

	/** 用户服务评论信息查询
	 * */
	public static final String URL_HEALTH_ORDER_COMMENT_TITLE = "/v2_0/health/order/comment/title";

	/** 获取医院信息列表
	 * 参数:
	 * 			workerId 焊工ID
			areaId                     所在区ID
	 * */
	public static final String URL_HEALTH_HOSPITAL_LIST = "/v2_0/health/hospital/list";

	/** 获取医院科室信息列表
	 * 参数:
	 * 			hospitalId 焊工ID
	 * */
	public static final String URL_HEALTH_HOSPITAL_DEPARTMENT_LIST = "/v2_0/health/hospital/department/list";

	/** 获取医院下的医生列表信息
	 * 参数:
	 * 			hospitalId 焊工ID
	 departmentId
	 *
	 * */
	public static final String URL_HEALTH_HOSPITAL_DOCTOR_LIST = "/v2_0/health/hospital/doctor/list";

	/** 获取相关职业健康信息状态
	 * 参数:
	 * 			 userId
	 *
	 * */
	public static final String URL_HEALTH_ORDER_APPRAISE_ADD = "/v2_0/health/order/appraise/add";

	/** 获取会话
	 * 参数:
	 * 			 communormobile
	 *
	 * */
	public static final String URL_HEALTH_USER_BASICINFO = "/v2_0/health/user/get/basicinfo";

	/** 职业焊工首页置顶医生信息
	 * 参数:
	 * 			 workerId
	 *
	 * */
	public static final String URL_HEALTH_DOCTOR_MINE_TOP_INFO = "/v2_0/health/doctor/mine/top/info";

	/** 获取医院首页 医院信息，广告位信息
	 * 参数:
	 * 			 areaId
	 			categoryId
	 *
	 * */
	public static final String URL_HEALTH_HOSPITAL_HOME_INFO = "/v2_0/health/hospital/home/info";

	/** 职业焊工关注医生列表
	 * 参数:
	 * 			 workerId
	 *
	 * */
	public static final String URL_HEALTH_DOCTOR_FANS_LIST = "/v2_0/health/doctor/fans/list";

	/** 关注医生或取消关注
	 * 参数:
	 * 			 workerId
	 * 			 doctorId
	 			 type
	 *
	 * */
	public static final String URL_FOCUS_DOCTOR_LIST = "/v2_0/focus/doctor/list";

	/** 关注建群或取消关注
	 * 参数:
	 * 			 workerId
	 * 			 groupId
	 			 type
	 *
	 * */
	public static final String URL_FOCUS_COMMUNITY_LIST = "/v2_0/focus/community/list";

	/** 关注文章或取消关注
	 * 参数:
	 * 			 workerId
	 * 			 doctorId
				articleId
	 			 type
	 *
	 * */
	public static final String URL_FOCUS_HEALTH_COLLECT = "/v2_0/focus/health/collect";

	/** 公告列表
	 *
	 * */
	public static final String URL_NOTICE_ANNOUNCEMENT_LIST= "/v2_0/notice/announcement/list";

	/** 公告IDS
	 *
	 * */
	public static final String URL_NOTICE_ANNOUNCEMENT_IDS= "/v2_0/notice/announcement/ids";

	/** 意见反馈
	 * 有参数:
	 * 			 workerId(焊工ID)
	 	opinion(意见内容)
	 	type(意见类型： 1 消息推送  2 建议  3  bug )
	 	version versionName
	 	version(版本编号)
	 	versionName(版本名称)
	 *
	 * */
	public static final String URL_FEEDBACK_ADD= "/v2_0/feedback/opinion/add";

	/** 焊工 证书管理
	 * 无参数，拼接域名
	 * 已登录
	 * */
	public static final String URL_WELDER_MINE_QRCODE_LIST = "/v2_0/welder/mine/qrcode/list";

	/** 焊工 获取证书管理详情
	 * 无参数，拼接域名
	 * 已登录
	 * */
	public static final String URL_WELDER_MINE_QRCODE_DETAIL = "/v2_0/welder/mine/qrcode/detail";

	/** 焊工 扫描二维码
	 * 无参数，拼接域名
	 * 已登录
	 * */
	public static final String URL_WELDER_QRCODE_SCAN = "/v2_0/welder/qrcode/scan";

	/** 关于服务电话 */
	public static final String URL_BASE_SERVICE_PHONE = "/v2_0/client/service/about/phone";

	/** 发布二维码到广场 */
	public static final String URL_MORE_USER_GENERATE_QRCODE = "/v2_0/user/generate/qrcode";

	/** 我的二维码 */
	public static final String URL_MORE_USER_QRCODE = "/v2_0/user/qrcode";

	/** 闯关奖品列表 */
	public static final String URL_ACTIVITY_CARVEOUT_DETAILINFO = "/v2_0/activity/carveout/detailinfo";

	/** 获取焊工闯关证章
	 * 无参数，拼接域名
	 * 已登录
	 * */
	public static final String URL_WELDER_MINE_STATION_INFO = "/v2_0/welder/mine/station/info";

	/** 焊工闯关进程 */
	public static final String URL_WELDER_STATION_ACTION_INFO = "/v2_0/welder/station/action/info";

	/** 上传异常日志 */
	public static final String URL_BASE_EXCEPTION_UPLOAD = "/v2_0/upload/android/log";

	/** 获取提示信息 */
	public static final String URL_BASE_GET_TIPS = "/v2_0/custom/get/tips";


	/** 闯关排行榜 */
	public static final String URL_WELDER_STATION_SORT_LIST = "/v2_0/welder/station/sort/list";


	/** 焊工君积分记录 */
	public static final String URL_WELDER_MINE_INTEGRAL_LIST = "/v2_0/welder/mine/integral/list";

	/** 墨声堂积分记录 */
	public static final String URL_WELDER_MINE_PRESTIGE_LIST = "/v2_0/welder/mine/prestige/list";

	/** 获取重定向url */
	public static final String URL_CLIENT_REDIRECT_GET = "/v2_0/client/redirect/get";

	/** 首页广告调用 */
	public static final String URL_INDEX_ADVERT_CALL = "/v2_0/operation/advert/call";

}
