/*
 * Holds the API endpoint URLs as static strings, each a path appended to Formal_Url. Static fields
 * are set in textual order when the class is first used, so each endpoint is joined once from
 * whatever Formal_Url held then. The system property therefore has to be set before that first
 * use, and assigning Formal_Url afterwards changes none of the other fields. None of the fields
 * are final, so any code can reassign one at run time.
 */
package com.mt.mito.httputils;

public class Urls {
    /**
     * 请求域名; the system property mito.api.url points it at another server (the API server
     * replacement in stubs/ for runs and tests)
     */
    public static String Formal_Url = System.getProperty("mito.api.url", "https://www.api-server.example/api");
    /**
     * A bare host name with no scheme, not built from Formal_Url, so it stays the same whichever
     * server the property selects.
     */
    public static String Check_Network_IP="www.baidu.com";

    public static String banner = Formal_Url + "/banner/findAll";//查询轮播图

    public static String teamPage = Formal_Url + "/team/searchPage";//组队列表信息

    public static String theme = Formal_Url + "/theme/searchPage";//筛选主题剧本信息

    /**
     * The same /searchById pattern as dramaById, under /theme.
     */
    public static String themeById = Formal_Url + "/theme/searchById";//根据id查询主题剧本

    public static String drama = Formal_Url + "/drama/searchPage";//筛选地下城剧本信息

    public static String dramaById = Formal_Url + "/drama/searchById";//根据id查询地下城剧本

    public static String officialDramaById = Formal_Url + "/officialDrama/findById";//根据id查询官方剧本

    public static String store = Formal_Url + "/store/searchPage";//筛选线下商店信息

    public static String storeById = Formal_Url + "/store/searchById";//根据id查询线下商店

    public static String post = Formal_Url + "/post/findPage";//查询帖子

    public static String getMSG = Formal_Url + "/sendMSG/getMSG";//获取短信验证码

    public static String codeLogin = Formal_Url + "/user/codeLogin";//验证码登录

    public static String userById = Formal_Url + "/user/findById";//根据id查询用户信息

    public static String findByTheDateAndThemeId = Formal_Url + "/schedule/findByTheDateAndThemeId";//根据查询日期和主题剧本id查询当天的排期时段列表

    public static String searchByScheduleId = Formal_Url + "/team/searchByScheduleId";//根据排期id查询组队列表信息

    public static String createOrder = Formal_Url + "/order/createOrder";//预约或APP付款（创建订单）

    public static String createThirdOrder = Formal_Url + "/order/createThirdOrder";//店铺付款（创建订单）

    public static String createThemeTeam = Formal_Url + "/team/createThemeTeam";//创建主题剧本组队

    public static String createDramaTeam = Formal_Url + "/team/createDramaTeam";//创建地下城剧本组队

    public static String joinThemeTeam = Formal_Url + "/team/joinTeam";//加入队伍

    public static String findByExampleZt = Formal_Url + "/theme/findByExample";//主题剧本根据一个或多个字段模糊查询

    public static String findPageJb = Formal_Url + "/drama/findPage";//地下城剧本查询（分页）

    public static String findPageDm = Formal_Url + "/dungeonMaste/findPage";//地下城大师查询(分页)

    public static String findByIdDm = Formal_Url + "/dungeonMaste/findById";//地下城大师通过id查询

    /**
     * Holds the same URL as dramaById.
     */
    public static String findByIdDrama = Formal_Url + "/drama/searchById";//根据id查询剧本（通用）

    public static String findByUserIdState = Formal_Url + "/wantPlay/findByUserIdState";//根据用户ID查询是否想玩的记录

    public static String findWantByCountNum = Formal_Url + "/wantPlay/findWantByCountNum";//查询想玩数量

    public static String collectSave = Formal_Url + "/collect/save";//用户收藏或取消收藏

    public static String findCollectByCountNum = Formal_Url + "/collect/findCollectByCountNum";//查看收藏数量

    public static String findByCollectState = Formal_Url + "/collect/findByUserIdState";//查询是否有收藏

    public static String wantPlaySave = Formal_Url + "/wantPlay/save";//用户想玩或者取消想玩

    public static String findByTeam = Formal_Url + "/team/findByExample";//根据一个或多个字段模糊查询组队

    /**
     * findByIdTeam and searchByIdTeam point at different paths, /team/searchById here and
     * /team/findById below, so choose between them by path rather than by name.
     */
    public static String findByIdTeam = Formal_Url + "/team/searchById";//根据id查询组队信息

    public static String searchByIdTeam = Formal_Url + "/team/findById";//根据id查询组队

    public static String exitTeam = Formal_Url + "/teamPlayers/exitTeam";//退出队伍

    public static String selectAllOrder = Formal_Url + "/order/findPage";//用户查询所有的订单

    public static String findByIdOrder = Formal_Url + "/order/findById";//根据id查询用户订单

    public static String checkPhoneExists = Formal_Url + "/user/checkPhoneExists";//查询用户是否已经注册过

    public static String saveUser = Formal_Url + "/user/save";//保存用户信息（新增或者修改）

    public static String queryPayStatus = Formal_Url + "/order/queryPayStatus";//查询支付结果

    public static String storeSearchAll = Formal_Url + "/store/searchAll";//查询全部店铺的信息

    public static String userWant = Formal_Url + "/wantPlay/searchPage";//根据用户id查询用户想玩列表信息

    public static String collectPage = Formal_Url + "/collect/searchPage";//根据用户id查询用户收藏列表信息

    /**
     * Holds the same URL as post.
     */
    public static String postPage = Formal_Url + "/post/findPage";//查询所有帖子

    /**
     * Only the path, with no Formal_Url prefix; whoever uses it has to join it to a base first.
     */
    public static String postPageUrl = "/post/findPage";//查询所有帖子

    public static String postById = Formal_Url + "/post/findById";//根据id查询查询帖子

    public static String postSave = Formal_Url + "/post/save";//保存帖子信息(新增，修改)

    public static String userDataFileUpload = Formal_Url + "/file/userDataFileUpload";//上传文件

    public static String likes = Formal_Url + "/userLikePost/likes";//点赞

    public static String noLikes = Formal_Url + "/userLikePost/noLikes";//取消赞

    public static String queryLikeState = Formal_Url + "/userLikePost/queryLikeState";//查询点赞状态

    public static String hotAll = Formal_Url + "/hot/findAll";//查询所有热点

    public static String hotDetails = Formal_Url + "/hotDetails/findByExample";//获取所选热点下所有详细信息

    public static String voucherAll = Formal_Url + "/voucher/findPage";//用户查看个人全部优惠券

    public static String deletePostByUserId = Formal_Url + "/post/deletePostByUserId";//删除人物发布的帖子

    public static String informPage = Formal_Url + "/inform/findPage";//查询用户消息（分页）

    public static String updateUserPhone = Formal_Url + "/user/updateUserPhone";//修改绑定手机

    public static String queryMsgNum = Formal_Url + "/inform/queryMsgNum";//查询用户消息数量

    public static String informSave = Formal_Url + "/inform/save";//将查看的消息修改为已读

    public static String checkMSG = Formal_Url + "/sendMSG/checkMSG";//验证短信验证码是否有效
}
