/*
 * Gathers every remote address the app calls as public compile-time string constants, grouped by
 * feature, with no methods or state. Callers read a field and, where the text holds a brace
 * placeholder such as {sourceId} or {ids}, must replace it before sending; nothing here performs
 * that substitution or any encoding. Because each field is a constant expression, javac copies its
 * value into every class that reads it, so editing a URL only takes effect in callers after they
 * are recompiled. Most entries share one mobile host, a few use the api host, and some point at
 * outside services or static pages.
 */
package cn.calrenor.day.api;

/**
 * 所有 API 端点集中管理
 */
public class ApiEndpoints {

    // ── 启动页 ───────────────────────────────────────────────────────────────
    public static final String startupPicUrl =
            "http://mobile.tradeapp.example/news/enable/startup/pic?sourceId={sourceId}";
    /**
     * Shares the host, path prefix and {sourceId} placeholder with startupPicUrl; only the last
     * path segment differs, so both can be filled from the same source id value.
     */
    public static final String startupImageUrl =
            "http://mobile.tradeapp.example/news/enable/startup/image?sourceId={sourceId}";
    /**
     * Lives on the api host rather than the mobile host, and its query key is source, not
     * sourceId, so code that fills {sourceId} elsewhere must use the name {source} here.
     */
    public static final String goodsUrl =
            "http://api.tradeapp.example/goods?source={source}";

    // ── 行情 ─────────────────────────────────────────────────────────────────
    public static final String marketLatestUrl =
            "http://api.tradeapp.example/markets/{ids}/latest";

    // ── 财经日历 ─────────────────────────────────────────────────────────────
    public static final String financialCalendarUrl =
            "http://i.fx168.com/fx168app2/FinancialCalendarHistory.aspx?EquipmentID=YOUR_EQUIPMENT_ID&code=4006&Count=50";

    // ── 新闻 ──────────────────────────────────────────────────────────────────
    public static final String newsListUrl =
            "http://mobile.tradeapp.example/news/enable/news";

    // ── 用户 ─────────────────────────────────────────────────────────────────
    public static final String loginUrl =
            "https://mobile.tradeapp.example/user/login";

    /**
     * Like the other user paths, this equals siteBaseUrl plus a /user/... suffix; for example
     * siteBaseUrl + "/user/register" yields exactly this value, but none of these literals is
     * built from the base, so a host change must be applied to each one.
     */
    public static final String registerUrl =
            "http://mobile.tradeapp.example/user/register";

    /**
     * The send paths and their check paths pair by suffix: /user/sms with /user/sms/check, and
     * /user/sms/voice with /user/sms/check/voice; each check path is its send path with /check
     * inserted right after sms.
     */
    public static final String smsUrl =
            "http://mobile.tradeapp.example/user/sms";

    public static final String resetPasswordUrl =
            "http://mobile.tradeapp.example/user/reset/password";

    /**
     * Uses the bare domain under /iface rather than the mobile subdomain, so it cannot be derived
     * from siteBaseUrl and has to be edited separately if that host moves.
     */
    public static final String ifaceLoginUrl =
            "https://tradeapp.example/iface/login";

    public static final String smsVoiceUrl =
            "http://mobile.tradeapp.example/user/sms/voice";

    public static final String smsCheckVoiceUrl =
            "http://mobile.tradeapp.example/user/sms/check/voice";

    public static final String smsCheckUrl =
            "http://mobile.tradeapp.example/user/sms/check";

    /**
     * Points at a static .html page under the mobile host rather than an API path, and takes no
     * placeholders.
     */
    public static final String tianjiIndexUrl =
            "http://mobile.tradeapp.example/tianji/index.html";

    public static final String positionCollectionUrl =
            "http://mobile.tradeapp.example/user/position/collection";

    /**
     * The only address in this class on the downloads host; it names an .apk file directly.
     */
    public static final String yssApkUrl =
            "http://downloads.example/web/test/yss.apk";

    // ── 经济日历预测 ──────────────────────────────────────────────────────────
    public static final String predictListUrl =
            "http://mobile.tradeapp.example/news/predict/list";

    /**
     * Same path as predictListUrl with a {date} query placeholder added; this class does not fix
     * the format of the date that is substituted into it.
     */
    public static final String predictListByDateUrl =
            "http://mobile.tradeapp.example/news/predict/list?date={date}";

    public static final String financeCalendarSelectUrl =
            "http://mobile.tradeapp.example/news/financeCalendar/selectFinanceCalendar";

    // ── 新闻列表 ──────────────────────────────────────────────────────────────
    public static final String newsV2ListUrl =
            "http://mobile.tradeapp.example/news/v2/list?sourceId={sourceId}&page={page}&count={count}";

    /**
     * The oil and silver lists keep the three placeholders of newsV2ListUrl and differ only in the
     * segment after /news/v2/; filling sourceId=1, page=2, count=20 gives the query
     * ?sourceId=1&page=2&count=20 on each of them.
     */
    public static final String oilNewsListUrl =
            "http://mobile.tradeapp.example/news/v2/oil/list?sourceId={sourceId}&page={page}&count={count}";

    public static final String silverNewsListUrl =
            "http://mobile.tradeapp.example/news/v2/silver/list?sourceId={sourceId}&page={page}&count={count}";

    // ── 喊单 ─────────────────────────────────────────────────────────────────
    public static final String outcryListUrl =
            "http://mobile.tradeapp.example/news/v2/outcry/list";

    /**
     * The outcry lists carry no placeholders, unlike the news lists above them; any query a caller
     * needs has to be appended to these strings.
     */
    public static final String oilOutcryListUrl =
            "http://mobile.tradeapp.example/news/v2/oil/outcry/list";

    public static final String silverOutcryListUrl =
            "http://mobile.tradeapp.example/news/v2/silver/outcry/list";

    // ── 站点根地址 ────────────────────────────────────────────────────────────
    public static final String siteBaseUrl =
            "http://mobile.tradeapp.example";

    // ── 入驻 ─────────────────────────────────────────────────────────────────
    public static final String analystRegisterUrl =
            "http://mobile.tradeapp.example/user/analyst/register";

    /**
     * Sits under /protocol, not /user/analyst, even though it is grouped with analyst
     * registration.
     */
    public static final String analystProtocolUrl =
            "http://mobile.tradeapp.example/protocol/analyst";

    // ── 新闻 v2 ───────────────────────────────────────────────────────────────
    public static final String textLinkSelectUrl =
            "http://mobile.tradeapp.example/news/v2/textlink/select?typeId={typeId}";

    /**
     * Takes two placeholders, {type} then {sourceId}; the imageCarouse segment is part of the path
     * string and must stay exactly as written.
     */
    public static final String imageCarouselUrl =
            "http://mobile.tradeapp.example/news/v2/imageCarouse/select?type={type}&sourceId={sourceId}";

    // ── 竞猜 ─────────────────────────────────────────────────────────────────
    public static final String guessInsertUrl =
            "http://mobile.tradeapp.example/user/guessMarket/insertGuess";

    /**
     * All four guess entries share the /user/guessMarket/ prefix, differ only in their last
     * segment, and take no placeholder.
     */
    public static final String guessInsertMarketUrl =
            "http://mobile.tradeapp.example/user/guessMarket/insertMarket";

    public static final String guessSelectUserUrl =
            "http://mobile.tradeapp.example/user/guessMarket/selectUser";

    public static final String guessUpDownPercentageUrl =
            "http://mobile.tradeapp.example/user/guessMarket/selectUpDownPercentage";

    // ── 订阅 ─────────────────────────────────────────────────────────────────
    public static final String subscribeAddUrl =
            "http://mobile.tradeapp.example/user/subscribe/addSub";

    /**
     * The cancleSub segment, like cancleSubDetail further down, must be kept exactly as spelled,
     * since it is the path the request is sent to.
     */
    public static final String subscribeCancelUrl =
            "http://mobile.tradeapp.example/user/subscribe/cancleSub";

    public static final String subscribeListUrl =
            "http://mobile.tradeapp.example/user/subscribe/list";

    public static final String subscribeIsSubedUrl =
            "http://mobile.tradeapp.example/user/subscribe/isSubed";

    // ── 分析师 ────────────────────────────────────────────────────────────────
    public static final String analystDetailsUrl =
            "http://mobile.tradeapp.example/user/analyst/details";

    /**
     * Detail, trade list, statistics and curve share /user/analyst/ with registration and the
     * analyst lists below, but carry no placeholders, so nothing in these strings identifies which
     * analyst is meant.
     */
    public static final String analystTradeListUrl =
            "http://mobile.tradeapp.example/user/analyst/tradelist";

    public static final String analystStatisticsUrl =
            "http://mobile.tradeapp.example/user/analyst/statistics";

    public static final String analystCurveUrl =
            "http://mobile.tradeapp.example/user/analyst/analystCurve";

    // ── 功能开关 ──────────────────────────────────────────────────────────────
    public static final String enableGuessMarketUrl =
            "http://mobile.tradeapp.example/news/enable/guessMarket";

    /**
     * The /news/enable/ prefix is also used by the startup picture, startup image, news and text
     * live entries, which sit in other groups.
     */
    public static final String enableImUrl =
            "http://mobile.tradeapp.example/news/enable/im";

    // ── 视频直播 ──────────────────────────────────────────────────────────────
    public static final String liveVideoBannerImgUrl =
            "http://mobile.tradeapp.example/news/v2/liveVideo/banner/img?sourceId={sourceId}";

    // ── 操作点击记录 ──────────────────────────────────────────────────────────
    public static final String operationClickUrl =
            "http://mobile.tradeapp.example/user/operation/click";

    // ── 宁波开户 ──────────────────────────────────────────────────────────────
    public static final String ningboSmsUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/sms";

    public static final String ningboSmsCheckUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/sms/check";

    public static final String ningboSmsSuccessUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/sms/success";

    /**
     * The only Ningbo account-opening entry with a placeholder; the value put into {mobile} must
     * be percent-encoded if it can hold characters such as + or a space.
     */
    public static final String ningboCheckCodeUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/submit/checkCode?mobile={mobile}";

    public static final String ningboSubmitFormUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/submit/form";

    public static final String ningboUploadPicUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/upload/pic";

    // ── 预测 ──────────────────────────────────────────────────────────────────
    public static final String predictAnnouncedUrl =
            "http://mobile.tradeapp.example/news/predict/announced";

    // ── 活动 ──────────────────────────────────────────────────────────────────
    public static final String activityTipListUrl =
            "http://mobile.tradeapp.example/news/activity/tip/list?sourceId={sourceId}";

    // ── 产品 ──────────────────────────────────────────────────────────────────
    public static final String productUrl =
            "http://mobile.tradeapp.example/product/";

    // ── 视频直播 ──────────────────────────────────────────────────────────────
    public static final String liveVideoListUrl =
            "http://mobile.tradeapp.example/news/v2/liveVideo/listBySourceId?sourceId={sourceId}";

    // ── 文字直播 ──────────────────────────────────────────────────────────────
    public static final String textLiveUrl =
            "http://mobile.tradeapp.example/news/enable/textLive";

    /**
     * Declared under the text live heading, but its path is /user/account/insert on the mobile
     * host.
     */
    public static final String accountInsertUrl =
            "http://mobile.tradeapp.example/user/account/insert";

    /**
     * The text live and room lists use a /live/text/ prefix that no other entry shares.
     */
    public static final String textLiveListUrl =
            "http://mobile.tradeapp.example/live/text/live/list";

    public static final String textRoomListUrl =
            "http://mobile.tradeapp.example/live/text/room/list";

    // ── 金豆 ──────────────────────────────────────────────────────────────────
    public static final String jindouUrl =
            "http://mobile.tradeapp.example/jindou";

    /**
     * Neither this entry nor jindouUrl ends with a slash, unlike moreJindouUrl, so any path
     * appended to them needs its own leading slash.
     */
    public static final String jdpUrl =
            "http://mobile.tradeapp.example/jdp";

    // ── 积分/礼品 ─────────────────────────────────────────────────────────────
    public static final String userPointUrl =
            "http://mobile.tradeapp.example/user/point/{userId}";

    /**
     * Unlike userPointUrl just above, which carries {userId} as a path segment, the point list and
     * gift entries take no placeholders.
     */
    public static final String pointListUrl =
            "http://mobile.tradeapp.example/user/point/list";

    public static final String giftListUrl =
            "http://mobile.tradeapp.example/user/gift/list";

    public static final String giftExchangeLogUrl =
            "http://mobile.tradeapp.example/user/gift/exchangeLog";

    public static final String giftExchangeUrl =
            "http://mobile.tradeapp.example/user/gift/exchange";

    /**
     * Ends with a slash, so a following segment is appended directly: moreJindouUrl + "a" ends in
     * /morejindou/a.
     */
    public static final String moreJindouUrl =
            "http://mobile.tradeapp.example/morejindou/";

    // ── 用户信息 ──────────────────────────────────────────────────────────────
    public static final String updateNickNameUrl =
            "http://mobile.tradeapp.example/user/update/nickName";

    public static final String avatarUploadUrl =
            "http://mobile.tradeapp.example/user/avatar/upload";

    public static final String modifyPasswordUrl =
            "http://mobile.tradeapp.example/user/modify/password";

    public static final String signClickUrl =
            "http://mobile.tradeapp.example/user/sign/click";

    public static final String watchLiveUrl =
            "http://mobile.tradeapp.example/user/watchLive";

    public static final String talkLiveUrl =
            "http://mobile.tradeapp.example/user/talkLive";

    // ── 分析师列表 ────────────────────────────────────────────────────────────
    public static final String analystListUrl =
            "http://mobile.tradeapp.example/user/analyst/list";

    public static final String analystSubListUrl =
            "http://mobile.tradeapp.example/user/analyst/subList";

    public static final String analystBeSubListUrl =
            "http://mobile.tradeapp.example/user/analyst/beSubList";

    /**
     * Sits directly under /user/ rather than /user/analyst/, despite being grouped with the
     * analyst lists.
     */
    public static final String personalCenterUrl =
            "http://mobile.tradeapp.example/user/personalCenter";

    // ── API 根地址 ────────────────────────────────────────────────────────────
    public static final String apiBaseUrl = "http://api.tradeapp.example";

    // ── 订阅详情 ──────────────────────────────────────────────────────────────
    public static final String subscribeOptionListUrl =
            "http://mobile.tradeapp.example/user/subscribe/optionList";

    public static final String subscribeAddDetailUrl =
            "http://mobile.tradeapp.example/user/subscribe/addSubDetail";

    public static final String subscribeCancelDetailUrl =
            "http://mobile.tradeapp.example/user/subscribe/cancleSubDetail";

    /**
     * Uses the same prefix as productUrl: productUrl + "zbsjsm/" equals this value, and the jmtjx
     * and spkhbz product entries follow the same pattern, so a change to the product path must be
     * repeated in all four literals.
     */
    public static final String zbsjsmProductUrl =
            "http://mobile.tradeapp.example/product/zbsjsm/";

    public static final String subDataSelectUrl =
            "http://mobile.tradeapp.example/user/sub/data/select";

    // ── Phegda 信号 ───────────────────────────────────────────────────────────
    public static final String phegdaSignalListUrl =
            "http://mobile.tradeapp.example/quotation/phegda/signal/list";

    // ── IM ────────────────────────────────────────────────────────────────────
    public static final String imChoiceUrl =
            "http://mobile.tradeapp.example/im/choice";

    /**
     * The IM entries share /im/; the access checks further down, imCheckAuthUrl and
     * imCheckTjxAuthUrl, add an /access/ segment.
     */
    public static final String imAppStartUpUrl =
            "http://mobile.tradeapp.example/im/appStartUp";

    public static final String imChangeUrl =
            "http://mobile.tradeapp.example/im/change";

    public static final String imCallBackUrl =
            "http://mobile.tradeapp.example/im/callBack";

    // ── 等级检查 ──────────────────────────────────────────────────────────────
    public static final String levelCheckUrl =
            "http://mobile.tradeapp.example/user/level/check";

    // ── 房间权限 ──────────────────────────────────────────────────────────────
    public static final String roomAuthUrl =
            "http://mobile.tradeapp.example/user/roomAuth";

    // ── 视频直播 ──────────────────────────────────────────────────────────────
    public static final String liveVideoAllTimeUrl =
            "http://mobile.tradeapp.example/news/v2/liveVideo/allTime";

    // ── 开户 ─────────────────────────────────────────────────────────────────
    public static final String openAccountPageUrl =
            "http://www.tradeapp.example/openaccount.jsp";

    /**
     * Uses its own host with an explicit port and a fixed memberNo query value, so no base
     * constant in this class contributes to it.
     */
    public static final String selfOpenAccountAssessmentUrl =
            "http://accounts.example:16936/SelfOpenAccount/toAssessment.action?memberNo=100";

    // ── 交易日期 ──────────────────────────────────────────────────────────────
    public static final String transactionDateUrl =
            "http://mobile.tradeapp.example/news/v2/transactionDate/select";

    // ── Phegda 权限 ───────────────────────────────────────────────────────────
    public static final String phegdaVisibleUrl =
            "http://mobile.tradeapp.example/user/phegda/visible";

    /**
     * Grouped with the Phegda visibility check but addressed under /im/access/ on the mobile host.
     */
    public static final String imCheckAuthUrl =
            "http://mobile.tradeapp.example/im/access/checkAuth";

    // ── 天机 ──────────────────────────────────────────────────────────────────
    public static final String tianjiSelectUrl =
            "http://mobile.tradeapp.example/quotation/tianji/select";

    /**
     * Both quotation selects share /quotation/ with phegdaSignalListUrl and take no placeholders.
     */
    public static final String relationshipSelectUrl =
            "http://mobile.tradeapp.example/quotation/relationship/select";

    public static final String imCheckTjxAuthUrl =
            "http://mobile.tradeapp.example/im/access/checkTjxAuth";

    public static final String jmtjxProductUrl =
            "http://mobile.tradeapp.example/product/jmtjx/";

    // ── 模块权限 ──────────────────────────────────────────────────────────────
    public static final String appSourceAuthUrl =
            "http://mobile.tradeapp.example/news/app/module/checkAppSourceAuth";

    // ── 宁波开户提交图片 ──────────────────────────────────────────────────────
    public static final String ningboSubmitPicUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/submit/pic";

    // ── 行政区域 ──────────────────────────────────────────────────────────────
    public static final String provinceListUrl =
            "http://mobile.tradeapp.example/dict/province/list";

    /**
     * Only the {provinceId} query value changes between calls; provinceListUrl is the one entry
     * here that lists provinces and takes no placeholder.
     */
    public static final String cityListUrl =
            "http://mobile.tradeapp.example/dict/city/list?provinceId={provinceId}";

    public static final String ningboBankListUrl =
            "http://mobile.tradeapp.example/openAccount/ningBo/bankList";

    // ── 开户协议 ──────────────────────────────────────────────────────────────
    public static final String openAccountNotifyUrl =
            "http://mobile.tradeapp.example/protocol/openaccount/notify.html";

    /**
     * Both account-opening protocol pages are static .html files under /protocol/openaccount/, as
     * are the dl and xihaiang pages below.
     */
    public static final String openAccountServiceUrl =
            "http://mobile.tradeapp.example/protocol/openaccount/service.html";

    // ── 开户相关页面 ──────────────────────────────────────────────────────────
    public static final String khcjwtUrl =
            "http://mobile.tradeapp.example/khcjwt/";

    public static final String spkhbzProductUrl =
            "http://mobile.tradeapp.example/product/spkhbz/";

    // ── dl 开户 ───────────────────────────────────────────────────────────────
    public static final String dlCheckCodeUrl =
            "http://mobile.tradeapp.example/openAccount/dl/get/checkCode?phone={phone}&name={name}&sourceId={sourceId}&market={market}&source={source}";

    public static final String dlSubmitFormUrl =
            "http://mobile.tradeapp.example/openAccount/dl/submit/form";

    public static final String dlRiskTipUrl =
            "http://mobile.tradeapp.example/protocol/openaccount/dl_fengxianjieshi.html";

    /**
     * Substitutes four user-entered values into the query; each must be percent-encoded first,
     * because a space or & inside an address would otherwise break or split the query.
     */
    public static final String dlAgreementUrl =
            "http://mobile.tradeapp.example/protocol/openaccount/dl_kehuxieyi.html?realName={realName}&address={address}&phoneNumber={phoneNumber}&email={email}";

    // ── qd 开户 ───────────────────────────────────────────────────────────────
    public static final String qdCheckCodeUrl =
            "http://mobile.tradeapp.example/openAccount/qd/get/checkCode?mobile={mobile}&custom_name={custom_name}&sourceId={sourceId}&market={market}&source={source}";

    public static final String xihaiangRiskUrl =
            "http://mobile.tradeapp.example/protocol/openaccount/xihaiang/fengxianjieshishu.html";

    public static final String xihaiangAgreementUrl =
            "http://mobile.tradeapp.example/protocol/openaccount/xihaiang/rushixieyishu.html";

    /**
     * The qd code request names its phone key mobile and its name key custom_name, while the dl
     * one uses phone and name, so the two flows cannot share one substitution map; the qd
     * question, upload, form and bank entries take no placeholders.
     */
    public static final String qdQuestionUrl =
            "http://mobile.tradeapp.example/openAccount/qd/get/question";

    public static final String qdIdcardUploadUrl =
            "http://mobile.tradeapp.example/openAccount/qd/idcard/upload";

    public static final String qdSubmitFormUrl =
            "http://mobile.tradeapp.example/openAccount/qd/submit/form";

    public static final String qdBankUrl =
            "http://mobile.tradeapp.example/openAccount/qd/get/bank";

    // ── 寻宝 ──────────────────────────────────────────────────────────────────
    public static final String treasureShowUrl =
            "http://mobile.tradeapp.example/user/treasure/show";

    /**
     * Show and click share /user/treasure/ and take no placeholders.
     */
    public static final String treasureClickUrl =
            "http://mobile.tradeapp.example/user/treasure/click";

    // ── 订阅免费 ──────────────────────────────────────────────────────────────
    public static final String subscribeFreeUrl =
            "http://mobile.tradeapp.example/user/subscribe/free";

    public static final String updateUdidUrl =
            "http://mobile.tradeapp.example/user/updateUdid";

    // ── 服务号/分类教室 ───────────────────────────────────────────────────────
    public static final String serviceNumberSelectAllUrl =
            "http://mobile.tradeapp.example/news/v2/serviceNumber/selectAll";

    /**
     * The service number and both classroom entries sit under /news/v2/, so each equals
     * newsV2BaseUrl plus its remaining path, e.g. newsV2BaseUrl + "classRoom/selectType".
     */
    public static final String classRoomTypeUrl =
            "http://mobile.tradeapp.example/news/v2/classRoom/selectType";

    public static final String classRoomSelectUrl =
            "http://mobile.tradeapp.example/news/v2/classRoom/selectClassRoom";

    // ── qv2 根地址 ────────────────────────────────────────────────────────────
    public static final String qv2BaseUrl = "http://qv2.tradeapp.example/";

    // ── API 公用参数 ──────────────────────────────────────────────────────────
    public static final String appKeyName = "appkey";

    /**
     * Within this class only appKeyQuery reads this; userInterRoomsUrl writes the same key text
     * into its own literal, so a key change must be made in both places.
     */
    public static final String apiKeyValue = "YOUR_API_KEY";

    /**
     * Evaluates to "?appkey=" followed by apiKeyValue and is itself a constant expression; because
     * it starts with ?, it fits only after a URL that has no query yet, and after one that already
     * has a query the key must be joined with & instead.
     */
    public static final String appKeyQuery = "?" + appKeyName + "=" + apiKeyValue;

    // ── userinters 聊天室 ─────────────────────────────────────────────────────
    public static final String userInterRoomsUrl =
            "http://api.tradeapp.example/userinters/rooms?appkey=YOUR_API_KEY&roomid={roomid}&startPos={startPos}&itemCount={itemCount}";

    /**
     * Shares the /userinters/ path with the rooms entry above but carries no query, so the app key
     * is not part of this string.
     */
    public static final String userInterChattingUrl =
            "http://api.tradeapp.example/userinters/chatting";

    // ── WallstreetCN ──────────────────────────────────────────────────────────
    public static final String wallstreetLiveNewsUrl =
            "http://api.wallstreetcn.com/apiv1/livenews-list-v2.json";

    /**
     * These outside services use different hosts and path versions, apiv1 on one and v1 on the
     * markets host, and take no placeholders.
     */
    public static final String wallstreetCalendarUrl =
            "http://api.markets.wallstreetcn.com/v1/calendar.json";

    public static final String wallstreetNewsListUrl =
            "http://api.wallstreetcn.com/apiv1/news-list.json";

    // ── 重要新闻 Banner ───────────────────────────────────────────────────────
    public static final String importantBannerUrl =
            "http://mobile.tradeapp.example/news/important/banner";

    // ── fx678 白银分享页 ──────────────────────────────────────────────────────
    public static final String fx678SilverShareUrl =
            "http://unews.fx678.com/union/jzr/ishare_silver.html";

    /**
     * Same {sourceId} query as activityTipListUrl, differing only by the /tip segment.
     */
    public static final String activityListUrl =
            "http://mobile.tradeapp.example/news/activity/list?sourceId={sourceId}";

    /**
     * Only {startPos} varies; the count of 10 is fixed in the literal and cannot be changed per
     * call.
     */
    public static final String professionalListUrl =
            "http://mobile.tradeapp.example/news/professional/list?startPos={startPos}&count=10";

    // ── v2 新闻 ───────────────────────────────────────────────────────────────
    public static final String newsV2BaseUrl = "http://mobile.tradeapp.example/news/v2/";

    /**
     * Equals newsV2BaseUrl + "{ids}"; the placeholder is a path segment, so the value put in it
     * must not contain an unescaped / or ?.
     */
    public static final String newsV2ByIdUrl = "http://mobile.tradeapp.example/news/v2/{ids}";

    // ── 原油相关 ──────────────────────────────────────────────────────────────
    public static final String oilBaseUrl = "http://mobile.tradeapp.example/oil/";

    /**
     * Like professionalListUrl but with a fixed count of 20.
     */
    public static final String realtimeListUrl =
            "http://mobile.tradeapp.example/news/realtime/list?startPos={startPos}&count=20";

    // ── 重要新闻列表 ──────────────────────────────────────────────────────────
    public static final String importantListUrl =
            "http://mobile.tradeapp.example/news/important/list?startPos=0&count=9";

    /**
     * The important, oil and headline groups each pair a list URL whose query is fixed at
     * startPos=0 and count=9 with a by-id URL whose {ids} is a path segment.
     */
    public static final String importantByIdUrl =
            "http://mobile.tradeapp.example/news/important/{ids}";

    // ── 原油新闻列表 ──────────────────────────────────────────────────────────
    public static final String oilListUrl =
            "http://mobile.tradeapp.example/news/oil/list?startPos=0&count=9";

    public static final String oilByIdUrl =
            "http://mobile.tradeapp.example/news/oil/{ids}";

    // ── 头条新闻列表 ──────────────────────────────────────────────────────────
    public static final String headlineListUrl =
            "http://mobile.tradeapp.example/news/headline/list?startPos=0&count=9";

    public static final String headlineByIdUrl =
            "http://mobile.tradeapp.example/news/headline/{ids}";

    // ── 行情周期 ──────────────────────────────────────────────────────────────
    public static final String marketCycleCurrentUrl =
            "http://api.tradeapp.example/markets/{goodsId}/cycle/current";
}
