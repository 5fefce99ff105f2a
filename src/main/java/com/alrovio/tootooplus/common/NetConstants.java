/*
 * Holds the query keys and relative endpoint paths that the app's HTTP requests are built from,
 * plus a few request-type codes and server settings. Most endpoint paths end in '?', so parameters
 * named by the matching key constants can be appended straight after the path. A few paths have no
 * '?', one lacks the .htm suffix, and one ends in a parameter name. Many fields are public static
 * but not final, so they are shared mutable state: assigning one at runtime changes it for every
 * reader. Several differently named fields hold the same key text, such as UserId, PageSize or
 * Page, yet stay independent fields.
 */
package com.alrovio.tootooplus.common;

/**
 * Only static members and no methods, so nothing here needs an instance.
 */
public class NetConstants {

	/**
	 * The two request-type codes are distinct ints, 1 and 2, so a caller can switch on them; any
	 * other int matches neither.
	 */
	public static final int HTTP_REQUEST_TYPE_GET = 1;// HTTP请求GET方式

	public static final int HTTP_REQUEST_TYPE_POST = 2;// HTTP请求POST方式

	/**
	 * A final primitive with a constant initializer is a compile-time constant, so classes reading
	 * it get the value 1 inlined and must be recompiled if it changes.
	 */
	public static final int API_VERSION = 1;

	// 设备uuid
	public static final String PUBLISH_VIDEO_DEVICEUUID = "DeviceUUID";

	// 发布视频
	public static final String PUBLISH_VIDEO_API = "video/PublishVideo.htm?";

	// 注册设备
	public static final String REGISTER_DEVICE_API = "device/RegisterDevice.htm?";

	/**
	 * Holds the key RelationId; CHECK_LOGIN_PARAM_RELATIONID holds the same text as a separate,
	 * non-final field.
	 */
	public static final String REGISTER_DEVICE_RRLATIONID = "RelationId";

	// 消息列表api
	public static final String MSG_LIST_API = "message/MessageList.htm?";

	/**
	 * The mixed-case fields ElementType and PageList hold key names, not an element type or a
	 * list.
	 */
	public static final String ElementType = "ElementType";

	// 消息返回页数
	public static final String PageList = "PageList";

	// 当前页
	public static final String MSG_LIST_PAGE = "Page";

	// 每页显示消息条数
	public static final String MSG_LIST_PAGE_SIZE = "PageSize";

	// 消息列表userid
	public static final String MSG_LIST_USERID = "UserId";

	/**
	 * PAGE_SIZE and CURRENT_PAGE repeat the text of MSG_LIST_PAGE_SIZE and MSG_LIST_PAGE but are
	 * not final, so reassigning them leaves the final copies unchanged.
	 */
	public static String PAGE_SIZE = "PageSize";
	public static String CURRENT_PAGE = "Page";

	// 类型
	public static final String TYPE = "Type";

	// 版本
	public static final String VERSION = "Version";

	/**
	 * Not final, unlike USERID, which holds the same UserId text.
	 */
	public static String STORYCREATE_USERID = "UserId";

	/**
	 * Kept as a String rather than an int, so it can go into a query without conversion; its text
	 * differs from CHAT_RTMP_SERVER_TYPE_CONSTANTS.
	 */
	public static final String HTTP_SERVER_TYPE_CONSTANTS = "6";

	// 二维码图片地址
	public static final String QRCODE_URL = "http://appsite.example/images/qr.png";

	// 故事类型
	public static String STORYTYPE = "StoryType";

	// 公网或内网
	public static boolean PUBLIC_OR_IN_NET = true;

	// 删除单条消息
	public static final String DELETE_MSG_API = "message/deleteMessage.htm?";

	// 删除消息的userid
	public static String DELETE_MSG_USERID = "UserId";

	// 删除消息的消息id
	public static String DELETE_MSG_MSGID = "MessageId";

	// 网站新消息数量
	public static final String NETMSG_COUNT_API = "message/newMessageTotal.htm?";

	// 获取网站消息
	public static final String NET_MSG_USERID = "UserId";

	// 检测版本更新
	public static final String CHECKVISION_API = "notice/versionUpgrade.htm?";

	// 新建故事
	public static String STORYCREATE_API = "story/storyCreate.htm?";

	/**
	 * GoodsId is also the text of STORY_LIST_GOODID, SHOW_ADDRESS_LIST_GOODSID and other goods
	 * keys, each a separate field.
	 */
	public static String STORYCREATE_GOODSID = "GoodsId";

	public static String STORYCREATE_PAGE_API = "story/storyPageAdd.htm?";
	/**
	 * StoryId and UpdateStoryId are different keys, so swapping these two fields sends the value
	 * under a different parameter name.
	 */
	public static String STORYCREATE_STORYID = "StoryId";

	public static String STORYCREATE_UPDATE_STORYID = "UpdateStoryId";

	public static String STORYCREATE_PAGE_TYPE = "PageType";

	public static String STORYCREATE_PAGE_CONTENT = "PageContent";

	public static String STORYCREATE_PAGE_IMAGE = "PageImg";

	/**
	 * Same PageImgThumb text as STORYCREATE_PAGE_UPDATE_PageImgThumb further down.
	 */
	public static String STORYCREATE_THUMBIMAGE = "PageImgThumb";
	public static String FontSize = "FontSize";

	/**
	 * CONVERTTHUMB holds CoverThumb, while CONVERT_THUMB below holds StoryVideoUrl; the names
	 * differ only by an underscore, so choosing the wrong one sends a different key.
	 */
	public static String CONVERTTHUMB = "CoverThumb";
	public static String COVERIMAGE = "CoverImg";

	// 视频地址pagevideourl
	public static String STORYCREATE_PAGE_VIDEO_URL = "PageVideoUrl";

	// 转码后保存链接
	public static String CONVERT_THUMB = "StoryVideoUrl";

	// 录音id
	public static String STORYCREATE_PAGE_RECORDID = "RecordId";

	// 每一页描述列表
	public static String STORYCREATE_PAGE_DESC = "PageDesc";

	// 修改故事名称
	public static String STORYCREATE_NAME_UPDATE = "story/storyNameUpdate.htm?";

	// 故事名称
	public static String STORYCREATE_STORY_NAME = "StoryName";

	// 故事编辑页面
	public static String STORYCREATE_PAGE_UPDATE = "story/storyPageUpdate.htm?";

	// 编辑页图片缩略图
	public static String STORYCREATE_PAGE_UPDATE_PageImgThumb = "PageImgThumb";

	// 编辑页页面Id参数
	public static String STORYCREATE_PAGEID = "PageId";

	// 编辑页视频地址
	public static String STORYCREATE_PAGE_UPDATE_PageVideoUrl = "PageVideoUrl";

	/**
	 * These update-page keys hold the same text as the matching STORYCREATE_PAGE_ keys above, as
	 * separate non-final fields.
	 */
	public static String STORYCREATE_PAGE_UPDATE_RecordId = "RecordId";

	public static String STORYCREATE_PAGE_UPDATE_PageDesc = "PageDesc";

	public static String STORYCREATE_PAGE_UPDATE_PageImg = "PageImg";

	// 删除故事当前页
	public static String STORYCREATE_PAGE_DELETE = "story/storyPageDelete.htm?";

	// 发布草稿箱内容
	public static String STORYCREATE_PAGE_PUSH = "story/storyPublish.htm?";

	/**
	 * Same UpdateStoryId text as STORYCREATE_UPDATE_STORYID.
	 */
	public static String STORYCREATE_PAGE_PUSH_UPDATE_STORYID = "UpdateStoryId";

	// /// 个人中心接口
	// 个人信息api
	public static final String USERID = "UserId";

	/**
	 * PER_INFO_USERID and PER_CENTER_USERId both hold UserId, next to two paths under user/.
	 */
	public static String PER_INFO_URL = "user/GradeAndHelpInfo.htm?";

	public static String PER_INFO_USERID = "UserId";

	public static String RECOMMEND_GUIDE = "story/recommendGuide.htm?";

	public static String PER_CENTER_URL = "user/GetUserInfo.htm?";

	public static String PER_CENTER_USERId = "UserId";

	/**
	 * From here on, final and non-final fields are mixed; only the final String ones are
	 * compile-time constants inlined into readers.
	 */
	public static final String SINGLE_PRODUCT_API = "story/singleProduct.htm?";
	public static final String SINGLE_PRODUCT_USERID = "UserId";
	/**
	 * The key is the single letter V, distinct from the Version key held by VERSION.
	 */
	public static final String SINGLE_PRODUCT_VISION = "V";
	/**
	 * STORY_DETAIL_LIST_API below holds exactly the same path text.
	 */
	public static final String STORY_DETAIL_API = "story/storyDetail.htm?";
	public static final String STORY_LIST_API = "story/storyList.htm?";
	public static String CHECK_LOGIN_URL = "user/CheckLogin.htm?";
	public static final String ALL_MYVOUCHER_API = "coupons/myCouponsList.htm?";
	/**
	 * The Type key text is also held by TYPE, SEND_VERIFICATION_TYPE and UPLOAD_FIRLE_TYPE.
	 */
	public static final String MYVOUCHER_LIST_TYPE = "Type";
	public static String STORY_DETAIL_SAVE_TO_DRAFT = "story/storySaveToDraft.htm?";
	public static String STORY_DETAIL_DELETE = "story/storyDelete.htm?";
	
	public static String STORY_DETAIL_EDITOR_TO_DRAFT = "story/storyUpdatePre.htm?";
	// 故事详情接口
	public static String STORY_DETAIL_LIST_API = "story/storyDetail.htm?";
	// 故事详情列表故事Id参数
	public static String STORY_DETAIL_LIST_STORYID = "StoryId";

	public static String STORY_DETAIL_LIST_USERID = "UserId";

	/**
	 * These story-list keys hold the same text as the general Page and PageSize keys.
	 */
	public static final String STORY_LIST_GOODID = "GoodsId";

	public static final String STORY_LIST_PAGE = "Page";

	public static final String STORY_LIST_PAGESIZE = "PageSize";

	// 修改故事页名称接口
	public static String STORY_PAGE_NAME_UPDATE = "story/storyPageNameUpdate.htm?";

	// 故事页名称Id参数
	public static String STORY_PAGE_NAME_UPDATE_PAGEID = "PageId";

	// 故事页名称参数
	public static String STORY_PAGE_NAME_UPDATE_PAGENAME = "PageName";

	// 故事页详情接口
	public static String STORY_PAGE_DETAIL_API = "story/storyPageDetail.htm?";
	/**
	 * StoryId and PageId are two distinct keys, so a page detail can carry both.
	 */
	public static String STORY_PAGE_DETAIL_STORYID = "StoryId";
	public static String STORY_PAGE_DETAIL_PAGEID = "PageId";

	// 我的故事列表接口
	public static String STORY_PAGE_DRAFT = "story/myStoryList.htm?";
	/**
	 * StoryType is the same text as STORYTYPE.
	 */
	public static String STORY_PAGE_DRAFT_STOTY_TYPE = "StoryType";
	public static String STORY_PAGE_DRAFT_PAGE_SIZE = "PageSize";
	public static String STORY_PAGE_DRAFT_CURRENT_PAGE = "Page";

	// 我的推荐故事列表接口
	public static String STORY_PAGE_RECOMMEND = "story/myRecommendStoryList.htm?";
	public static String STORY_PAGERECOMMEND_PAGE_SIZE = "PageSize";
	public static String STORY_PAGE_RECOMMEND_CURRENT_PAGE = "Page";

	// 检测账号登录接口
	public static String CHECK_LOGIN_PARAM_SOURCE = "Source";
	/**
	 * Login keys; PhoneNumber, Password and PhoneOnlyCode recur in the registration and reset
	 * groups under other field names.
	 */
	public static String CHECK_LOGIN_PARAM_RELATIONID = "RelationId";
	public static String CHECK_LOGIN_PARAM_RELATIONNAME = "RelationName";
	public static String CHECK_LOGIN_PARAM_LOGOURL = "LogoUrl";
	public static String CHECK_LOGIN_PARAM_PHONENUMBER = "PhoneNumber";
	public static String CHECK_LOGIN_PARAM_PASSWORD = "Password";
	public static String CHECK_LOGIN_PARAM_PHONE_ONLY_CODE = "PhoneOnlyCode";

	// 发送验证码接口
	public static String SEND_VERIFICATION_URL = "user/SendVerification.htm?";
	public static String SEND_VERIFICATION_PHONENUMBER = "PhoneNumber";
	public static String SEND_VERIFICATION_TYPE = "Type";

	// 注册手机号码接口
	public static String REGIST_PHONE_MUMBER_URL = "user/RegistPhoneNumber.htm?";
	public static String REGIST_PHONE_NUM = "PhoneNumber";
	public static String REGIST_PHONE_VERIFICATION = "Verification";

	/**
	 * REGIST_PHONE_NAME sends UserName, the same key as CHANGE_USERNAME_USERNAME.
	 */
	public static String REGIST_PHONE_PASSWORD = "Password";
	public static String REGIST_PHONE_NAME = "UserName";
	public static String REGIST_PHONE_ONLY_CODE = "PhoneOnlyCode";

	// 重置手机密码接口
	public static String RESET_PWD_MOBILE_URL = "user/ResetPasswordMobile.htm?";
	public static String RESET_PWD_MOBILE_PHONENUMBER = "PhoneNumber";
	public static String RESET_PWD_MOBILE_VERIFICATION = "Verification";
	public static String RESET_PWD_MOBILE_PASSWORD = "Password";

	// 修改密码接口
	public static String CHANGE_PWD_MOBILE_URL = "user/ChangePasswordMobile.htm?";
	/**
	 * Old and new passwords travel under two separate keys, OldPassword and NewPassword.
	 */
	public static String CHANGE_PWD_USERID = "UserId";
	public static String CHANGE_PWD_OLD_PWD = "OldPassword";
	public static String CHANGE_PWD_NEW_PWD = "NewPassword";

	// 修改名字接口
	public static String CHANGE_USERNAME_URL = "user/ChangeUserNameMobile.htm?";
	public static String CHANGE_USERNAME_USERID = "UserId";
	public static String CHANGE_USERNAME_USERNAME = "UserName";

	/**
	 * The address-list group has a GoodsId key besides UserId.
	 */
	public static String SHOW_ADDRESS_LIST_URL = "userAddress/ShowAddressList.htm?";
	public static String SHOW_ADDRESS_LIST_USERID = "UserId";
	public static String SHOW_ADDRESS_LIST_GOODSID = "GoodsId";

	// 删除地址接口
	public static String USER_DELETE_ADDRESS_URL = "userAddress/DeleteAddress.htm?";
	public static String USER_DELETE_ADDRESS_USERID = "UserId";
	public static String USER_DELETE_ADDRESS_ADDRESSID = "AddressId";

	// 个人信息详情 修改系统头像
	public static String CHANGE_LOGO_URL = "user/ChangeLogoUrlMobile.htm?";
	public static String CHANGE_LOGO_USERID = "UserId";
	/**
	 * LogoUrl matches CHECK_LOGIN_PARAM_LOGOURL's text.
	 */
	public static String CHANGE_LOGO_LOGOURL = "LogoUrl";

	public static String GOODS_AREA_LIST_URL = "userAddress/GoodsAreaList.htm?";
	public static String GOODS_AREA_LIST_GOODSID = "GoodsId";
	/**
	 * Holds ProvinceId, the same text as the ProvinceId keys of the add and change address groups.
	 */
	public static String GOODS_AEEA_LIST_PROVINCEID = "ProvinceId";

	/**
	 * The add-address keys equal the change-address keys one for one, except that the change group
	 * also has AddressId.
	 */
	public static String USER_ADD_ADDRESS_URL = "userAddress/AddAddress.htm?";
	public static String USER_ADD_ADDRESS_USERID = "UserId";
	public static String USER_ADD_ADDRESS_REALNAME = "RealName";
	public static String USER_ADD_ADDRESS_PHONENUMBER = "PhoneNumber";
	public static String USER_ADD_ADDRESS_DETAILS = "DetailedAddress";
	public static String USER_ADD_ADDRESS_POSTCODE = "Postcode";
	public static String USER_ADD_ADDRESS_PROVINCEID = "ProvinceId";
	public static String USER_ADD_ADDRESS_CITYID = "CityId";
	public static String USER_ADD_ADDRESS_DISTRICTID = "DistrictId";

	public static String USER_CHANGE_ADDRESS_URL = "userAddress/ChangeAddress.htm?";
	public static String USER_CHANGE_ADDRESS_USERID = "UserId";
	public static String USER_CHANGE_ADDRESS_ADDRESSID = "AddressId";
	public static String USER_CHANGE_ADDRESS_REALNAME = "RealName";
	public static String USER_CHANGE_ADDRESS_PHONENUMBER = "PhoneNumber";
	public static String USER_CHANGE_ADDRESS_DETAILS = "DetailedAddress";
	public static String USER_CHANGE_ADDRESS_POSTCODE = "Postcode";
	public static String USER_CHANGE_ADDRESS_PROVINCEID = "ProvinceId";
	public static String USER_CHANGE_ADDRESS_CITYID = "CityId";
	public static String USER_CHANGE_ADDRESS_DISTRICTID = "DistrictId";

	/**
	 * The like list pages with PageSize and Page like the other list groups.
	 */
	public static String USER_LIKE_LIST_URL = "userLike/ShowUserLikeList.htm?";
	public static String USER_LIKE_LIST_USERID = "UserId";
	public static String USER_LIKE_LIST_PAGESIZE = "PageSize";
	public static String USER_LIKE_LIST_PAGE = "Page";

	public static String USER_ADD_LIKE_BY_ID_URL = "userLike/AddLike.htm?";

	/**
	 * Holds only a path; no key constant here shares its name.
	 */
	public static String REPORT = "report/report.htm?";
	public static String USER_DELETE_LIKE_BY_ID_URL = "userLike/DeleteLikeById.htm?";
	/**
	 * LikeId and StoryId are separate keys, both named for the delete-like path.
	 */
	public static String USER_DELETE_LIKE_BY_ID_LIKEID = "LikeId";

	public static String USER_DELETE_LIKE_BY_ID_STORYID = "StoryId";

	public static String MY_ORDER_LIST_URL = "orders/OrderList.htm?";
	public static String MY_ORDER_LIST_USERID = "UserId";
	/**
	 * OrderStatus is a key unique to the order list; no status values are defined in this class.
	 */
	public static String MY_ORDER_LIST_ORDERSTATUS = "OrderStatus";
	public static String MY_ORDER_LIST_PAGESIZE = "PageSize";
	public static String MY_ORDER_LIST_PAGE = "Page";

	public static String MY_ORDER_KINDS_ORDER_COUNT_URL = "orders/TotalOrder.htm?";
	/**
	 * The order-count group has a single key, UserId.
	 */
	public static String MY_ORDER_KINDS_ORDER_COUNT_USERID = "UserId";

	public static String ORDER_REFUND_URL = "orders/Refund.htm?";
	public static String ORDER_REFUND_USERID = "UserId";
	public static String ORDER_REFUND_ORDER_SN = "OrderSn";
	public static String ORDER_REFUND_REASONID = "ReasonId";
	/**
	 * The refund group keys are UserId, OrderSn, ReasonId and Exp.
	 */
	public static String ORDER_REFUND_EXP = "Exp";

	public static String ORDER_DETAIL_URL = "orders/OrderDetail.htm?";
	public static String ORDER_DETAIL_USERID = "UserId";
	/**
	 * OrderSn recurs in the refund, detail, cancel, buy-again, coupon, payment and address-change
	 * groups as separate fields.
	 */
	public static String ORDER_DETAIL_ORDER_SN = "OrderSn";

	public static String CANCEL_ORDER_URL = "orders/CancelOrder.htm?";
	public static String CANCEL_ORDER_USERID = "UserId";
	public static String CANCEL_ORDER_ORDER_SN = "OrderSn";
	// 上传文件1
	public static String UPLOAD_FIRLE = "FileUpload/FileUpload.htm?";

	/**
	 * The path differs from UPLOAD_FIRLE, which holds the same text as UPLOAD_URL below.
	 */
	public static String UPLOAD_RECDOMMMEND_FIRLE = "FileUpload/FileUploadScenario.htm?";

	/**
	 * The Type key's values are the four text digits "1" to "4" that follow, held as Strings
	 * rather than ints.
	 */
	public static String UPLOAD_FIRLE_TYPE = "Type";

	public static String UPLOAD_FIRLE_TYPE_PHOTO = "1";

	public static String UPLOAD_FIRLE_TYPE_AIDEO = "2";

	public static String UPLOAD_FIRLE_TYPE_VIDEO = "3";

	public static String UPLOAD_FIRLE_TYPE_PHOTOlIST = "4";

	/**
	 * Width and Height are separate keys.
	 */
	public static String UPLOAD_FIRLE_WIDTH = "Width";

	public static String UPLOAD_FIRLE_HEIGHT = "Height";

	/**
	 * The Flag key's two values are the text "1" for UPLOAD_FIRLE_FLAG_DEBUG and "0" for
	 * UPLOAD_FIRLE_FLAG_NO_DEBUG.
	 */
	public static String UPLOAD_FIRLE_FLAG = "Flag";

	/**
	 * File1 and File2 are two distinct part names, so two files can go in one request.
	 */
	public static String UPLOAD_FIRLE_FILE1 = "File1";

	public static String UPLOAD_FIRLE_FILE2 = "File2";

	public static String UPLOAD_FIRLE_FLAG_DEBUG = "1";

	public static String UPLOAD_FIRLE_FLAG_NO_DEBUG = "0";

	// 获取商品策略接口
	public static String GOODS_TACTICS = "goods/GoodsTactics.htm?";

	public static String GOODS_TACTICS_GOODSID = "GoodsId";

	/**
	 * The goods-tactics keys are GoodsId and UserId, as separate fields.
	 */
	public static String GOODS_TACTICS_USERID = "UserId";

	// 创建订单接口
	public static String CREATE_ORDER_URL = "orders/CreateOrder.htm?";
	public static String CREATE_ORDER_USERID = "UserId";
	public static String CREATE_ORDER_GOODSID = "GoodsId";
	/**
	 * Despite the field name, the key sent is TacticsNum, which sits beside TacticsId.
	 */
	public static String CREATE_ORDER_GOODS_NUM = "TacticsNum";
	public static String CREATE_ORDER_ADDRESSID = "AddressId";
	public static String CREATE_ORDER_TACTICSID = "TacticsId";
	public static String CREATE_ORDER_EXPRESSAGEID = "ExpressageId";
	/**
	 * The expressage id, fee and name go under three separate keys.
	 */
	public static String CREATE_ORDER_EXPRESSAGEFEE = "ExpressageFee";
	public static String CREATE_ORDER_EXPRESSAGENAME = "ExpressageName";

	// 支付通知接口
	public static String CONFIRM_PAY_URL = "orders/NotifyUrl";

	// 微信获取预支付交易id
	public static String WECHAT_PAY_SIGN_URL = "orders/WXOrderSign.htm?";

	// 付款金额
	public static String WECHAT_PAY_SIGN_ORDER_PRICE = "OrderPrice";

	// 商品名称
	public static String WECHAT_PAY_SIGN_PRODUCT_NAME = "ProductName";

	// 订单编号
	public static String WECHAT_PAY_SIGN_ORDERSN = "OrderSn";

	// 用户id
	public static String WECHAT_PAY_SIGN_USERID = "UserId";

	// 附加参数
	public static String WECHAT_PAY_SIGN_ATTACH = "Attach";

	// 分享回调接口
	public static String SHARE_CALLBACK_URL = "user/ShareCallback.htm?";

	public static String SHARE_CALLBACK_USERID = "UserId";

	public static String SHARE_CALLBACK_STORYID = "StoryId";

	/**
	 * Source is also the text of CHECK_LOGIN_PARAM_SOURCE.
	 */
	public static String SHARE_CALLBACK_SOURCE = "Source";

	// 帮助中心
	public static String HELP_URL = "help/index";

	/**
	 * Ends with StoryId= instead of '?', so appending a story id completes the query; for story 42
	 * the text becomes story/share?StoryId=42.
	 */
	public static String SHARE_STORY_URL = "story/share?StoryId=";

	// 再次购买接口
	public static String BUY_AGAIN_URL = "orders/BuyAgain.htm?";
	public static String BUY_AGAIN_USERID = "UserId";
	public static String BUY_AGAIN_ORDER_SN = "OrderSn";

	/**
	 * No trailing '?', unlike most paths; its keys below are all lower case, while the chatroom
	 * keys further down such as RecordId and DeviceId are capitalized, so the two groups are not
	 * interchangeable.
	 */
	public static String ADDVIDEO = "video/AddVideoInfo.htm";
	// 视频聊天室给服务器传递数据的相关常量
	public static String ADDVIDEO_USERID = "userid";

	public static String ADDVIDEO_TITLE = "title";

	public static String ADDVIDEO_IMAGEURL = "imageurl";

	public static String ADDVIDEO_VIDEOURL = "videourl";

	public static String ADDVIDEO_RTMPURL = "rtmpurl";

	public static String ADDVIDEO_HLSURL = "hlsurl";

	/**
	 * permission sits among the lower-case video keys.
	 */
	public static String ADDVIDEO_PERMISSION = "permission";

	public static String ADDVIDEO_DEVICEID = "deviceid";

	public static String ADDVIDEO_RECORDID = "recordid";

	// 获取订单可用优惠券（不含过期和不可用的） 用户Id 订单编号
	public static String CONFIRM_PAY_COUPONS_URL = "coupons/myCouponsUsable.htm?";
	/**
	 * The usable-coupons keys are UserId and OrderSn.
	 */
	public static String CONFIRM_PAY_COUPONS_USERID = "UserId";
	public static String CONFIRM_PAY_COUPONS_ORDER_SN = "OrderSn";

	// 验证订单优惠券接口
	public static String VOUCHER_CHECK_URL = "coupons/verifyCoupons.htm?";
	/**
	 * CouponsId and OrderSn are the two coupon-check keys.
	 */
	public static String VOUCHER_CHECK_COUPONSID = "CouponsId";
	public static String VOUCHER_CHECK_ORDER_SN = "OrderSn";

	// Modify order address
	public static String MODIFY_ORDER_ADDRESS_URL = "orders/ModifyOrderAddress?";
	/**
	 * The path has no .htm suffix, unlike most others.
	 */
	public static String MODIFY_ORDER_ADDRESS_ORDER_SN = "OrderSn";
	public static String MODIFY_ORDER_ADDRESS_USERID = "UserId";
	public static String MODIFY_ORDER_ADDRESS_ADDRESSID = "AddressId";

	// 推荐故事列表接口
	public static String RECOMMEND_URL = "story/recommendStoryList.htm?";
	/**
	 * The recommend list uses the UserId, PageSize and Page keys.
	 */
	public static String RECOMMEND_USERID = "UserId";
	public static String RECOMMEND_PAGESIZE = "PageSize";
	public static String RECOMMEND_PAGE = "Page";

	public static String WANT_TO_EATE = "story/addIWantEat.htm?";

	public static String ALREADY_EATE = "story/addIEaten.htm?";

	public static String INVERST_URL = "story/addInvestment.htm?";

	/**
	 * The TCurrency key is the only key named after the investment path.
	 */
	public static String INVERST_URL_TCURRENCCY_PAR = "TCurrency";

	// 删除消息接口
	public static final String DELETE_ALL_MSG_URL = "message/deleteAllMessage.htm?";
	/**
	 * The delete-all-messages group has a single key, UserId.
	 */
	public static final String DELETE_ALL_MSG_USERID = "UserId";

	public static final String NOTICE_LIST_API = "notice/noticeList.htm?";

	public static final String NOTICE_LIST_USERID = "UserId";


	/**
	 * The notice list pages with Page and PageSize.
	 */
	public static final String NOTICE_LIST_PAGE = "Page";

	public static final String NOTICE_LIST_PAGESIZE = "PageSize";

	/**
	 * ScenarioType is a key, written in mixed case.
	 */
	public static final String ScenarioType = "ScenarioType";

	/**
	 * The delete-all group has only a UserId key, while the single-notice group also has a
	 * NoticeId key.
	 */
	public static final String DELETE_NOTICE_API = "notice/deleteNotice.htm?";
	public static final String DELETE_ALL_NOTICE_URL = "notice/deleteAllNotice.htm?";

	public static final String DELETE_NOTICE_USERID = "UserId";
	public static final String DELETE_ALL_NOTICE_USERID = "UserId";
	public static final String DELETE_NOTICE_NOTICEID = "NoticeId";

	// feedback
	public static final String FEEDBACK_SEND_MSG = "feedback/sendFeedback.htm?";
	/**
	 * The feedback text goes under the key Message.
	 */
	public static final String FEEDBACK_MSG = "Message";

	// 反馈列表
	public static final String FEEDBACK_GET_LIST = "feedback/feedbackList.htm?";
	public static final String FEED_BACK_LIST_USERID = "UserId";

	public static final String COMMENT_LIST_API = "comment/commentList.htm?";
	/**
	 * StoryId is also the text of the STORYID field below.
	 */
	public static final String COMMENT_STORY_ID = "StoryId";

	public static final String SEND_COMMENT_TEXT = "comment/sendTextComment.htm?";

	public static final String DELETE_COMMENT_API = "comment/deleteComment.htm?";

	/**
	 * CommentId is a key.
	 */
	public static final String COMMENTID = "CommentId";
	
	public static final String CHATROOM_GETVIDEO_URL = "ChatroomVideo/PlayVideo.htm?";

	public static final String STORYID = "StoryId";

	public static final String PAGE_SORT = "story/storyPageSort.htm?";

	// 聊天室顶部信息
	public static final String CHATROOM_TOPINFO_API = "chatroom/chatroomTopInfo.htm?";
	//馋圈feed流
	public static final String CHATROOM_FEED = "ChatroomFeed/feed.htm?";
	//上传视频
	public static final String UPLOAD_URL = "FileUpload/FileUpload.htm?";

	/**
	 * The chatroom publish keys are VideoUrl, ImageUrl and Title.
	 */
	public static final String CHATROOM_PUBLISH_VIDEO = "ChatroomVideo/AddChatroomVideo.htm?";
	
	public static final String CHAT_VIDEO_URL = "VideoUrl";
	//视频显示封面
	public static final String CHAT_VIDEO_IMGURL = "ImageUrl";
//视频标题 
	public static final String CHAT_VIDEO_TITLE = "Title";
	
	
	// 直播在聊天室返回json数据的 常量
	public static final String CHAT_RTMP_URL = "RtmpUrl";

	/**
	 * RtmpUrl and HlsUrl are capitalized, unlike the lower-case rtmpurl and hlsurl keys of the
	 * video group.
	 */
	public static final String CHAT_HLS_URL = "HlsUrl";

	public static final String CHAT_DEVICE_ID = "DeviceId";

	/**
	 * ChatroomId is a key.
	 */
	public static final String CHAT_ROOMID = "ChatroomId";

	// recordId
	public static final String CHAT_RECORD_ID = "RecordId";

	public static final String APPLICATIONID = "ApplicationId";
	/**
	 * The value is text; CHAT_RTMP_SERVER_TYPE_CONSTANTS holds the same text as a separate field.
	 */
	public static final String APPLICATIONID_PARAM = "5";

	public static final String APPLICATION_KEY = "ApplicationKey";

	public static final String APPLICATION_KEY_PARAMER = "YOUR_APPLICATION_KEY";

	public static final String CHAT_RTMP_HTTP_URL = "server/GetServerIPPortByType.htm?";

	/**
	 * An absolute base with scheme and trailing '/', so a relative path such as CHAT_RTMP_HTTP_URL
	 * can be joined to it directly; neither base is chosen in this class.
	 */
	public static final String BASES_RTMP_PUBLIC_URL = "http://web.streamhost.example/";//公网地址
	public static final String BASES_RTMP_IN_URL = "http://172.16.8.133:83/";//内网地址

	/**
	 * "5" as text, the same text as APPLICATIONID_PARAM but a separate field.
	 */
	public static final String CHAT_RTMP_SERVER_TYPE_CONSTANTS = "5";
	public static final String CHAT_RTMP_HTTP_SERVER_TYPE = "ServerType";
}
