/*
 * Holds the fixed string event keys used across the app, all as public static final String
 * constants. Most values are ryb_ followed by the lowercased part of the field name after EVENT_.
 * Code matches on the string value, so a field can be renamed without changing the key, but
 * editing a value produces a different key.
 */
package com.calnolor.android.utils;

public class StatEvents {

  /**
   * The private constructor stops instantiation, since the class only holds constants.
   */
  private StatEvents() {
  }

  /**
   * The submit step of the picture question flow, alongside the EVENT_QA_ASK_PIC selection key
   * below.
   */
  public static final String EVENT_QA_ASK_PIC_SUBMIT = "ryb_qa_ask_pic_submit";

  /*
   * 图文提问---选择-自定义事件
   */
  public static final String EVENT_QA_ASK_PIC = "ryb_qa_ask_pic";
  /*
   * 发布提问-诊断问题=======选择-自定义事件
   */
  public static final String EVENT_QA_ASK_PIC_ZHENDUAN = "ryb_qa_ask_pic_zhenduan";

  /**
   * The technical-question counterpart of EVENT_QA_ASK_PIC_ZHENDUAN above; the two differ only in
   * the last segment.
   */
  public static final String EVENT_QA_ASK_PIC_JISHU = "ryb_qa_ask_pic_jishu";
  /*
   * 图文提问拍照-自定义事件
   */
  public static final String EVENT_QA_ASK_PIC_TAKEPIC = "ryb_qa_ask_pic_takepic";
  /*
   * 帖子详情--点击查看大图
   */
  public static final String EVENT_QA_DETAIL_PICCLICK = "ryb_qa_detail_picclick";
  /*
   * 发现进入记录
   */
  public static final String EVENT_FX_PV = "ryb_fx_pv";
  /*
   * 发现全部-发送-自定义
   */
  public static final String EVENT_FX_FASONG = "ryb_fx_fasong";
  /*
   * 发现-精华-自定义
   */
  public static final String EVENT_FX_JINGHUA = "ryb_fx_jinghua";
  /*
   * 发现全部-诊断问题-自定义
   */
  public static final String EVENT_FX_ZHENDUAN = "ryb_fx_zhenduan";
  /*
   * 发现全部-技术问题-自定义
   */
  public static final String EVENT_FX_JISHU = "ryb_fx_jishu";
  /*
   * 点击进入-内容-自定义
   */
  public static final String EVENT_FX_NEIRONG = "ryb_fx_neirong";
  /*
   * 点击进入-精华内容-自定义
   */
  public static final String EVENT_FX_JHNEIRONG = "ryb_fx_jhneirong";
  /*
   * 点击进入-诊断问题内容-自定义
   */
  public static final String EVENT_FX_ZDNEIRONG = "ryb_fx_zdneirong";
  /*
   * 点击进入-技术问题内容-自定义
   */
  public static final String EVENT_FX_JSNEIRONG = "ryb_fx_jsneirong";
  /*
   * 发送-取消-自定义
   */
  public static final String EVENT_FX_FASONG_QUXIAO = "ryb_fx_fasong_quxiao";
  /*
   * 发送-发布-自定义
   */
  public static final String EVENT_FX_FASONG_FABU = "ryb_fx_fasong_fabu";
  /*
   * 发送--选图法贴--自定义
   */
  public static final String EVENT_FX_FASONG_XUANTU_FATIE = "ryb_fx_fasong_xuantu_fatie";
  /*
   * 发送--选图完成--自定义
   */
  public static final String EVENT_FX_FASONG_XUANTU_WANCHENG = "ryb_fx_fasong_xuantu_wancheng";
  /*
   * 发送-诊断-自定义
   */
  public static final String EVENT_FX_FASONG_ZHENDUAN = "ryb_fx_fasong_zhenduan";
  /*
   * 发送-取消-技术-自定义
   */
  public static final String EVENT_FX_FASONG_QUXIAO_JISHU = "ryb_fx_fasong_quxiao_jishu";

  /*
   * 详情-点击进入人-自定义
   */
  public static final String EVENT_FX_XIANGQING_YONGHU = "ryb_fx_xiangqing_yonghu";
  /*
   * 详情-评论查看-自定义
   */
  public static final String EVENT_FX_XIANGQING_PINGLUNCHAKAN = "ryb_fx_xiangqing_pinglunchakan";
  /*
   *  详情-回复-自定义
   */
  public static final String EVENT_FX_XIANGQING_HUIFU = "ryb_fx_xiangqing_huifu";
  /*
   * 详情-回复--自定义
   */
  public static final String EVENT_FX_XIANGQING_HUIFUTIJIAO = "ryb_fx_xiangqing__huifutijiao";
  /*
   * 详情-评论-自定义
   */
  public static final String EVENT_FX_XIANGQING_PINGLUN = "ryb_fx_xiangqing_pinglun";
  /*
   * 详情-评论提交-自定义
   */
  public static final String EVENT_FX_XIANGQING_PLTIJIAO = "ryb_fx_xiangqing_pltijiao";
  /*
   * 详情-赞-自定义
   */
  public static final String EVENT_FX_XIANGQING_ZAN = "ryb_fx_xiangqing_zan";
  /*
   * 详情-收藏--自定义
   */
  public static final String EVENT_FX_XIANGQING_SHOUCANG = "ryb_fx_xiangqing_shoucang";
  /*
   * 首页进入记录
   */
  public static final String EVENT_SY_PV = "ryb_sy_pv";

  /**
   * Easy to confuse with EVENT_MY_COMMENT_MYCOMMENT, whose value has the same two words in the
   * opposite order.
   */
  public static final String EVENT_MY_COMMENT_COMMENTMY = "ryb_my_comment_commentmy";
  /*
   * 我的-系统-自定义
   */
  public static final String EVENT_MY_XITONG = "ryb_my_xitong";
  /*
   * 我的-活动-自定义
   */
  public static final String EVENT_MY_HUODONG = "ryb_my_huodong";
  /*
   * 我的-设置-自定义
   */
  public static final String EVENT_MY_SETTING = "ryb_my_setting";
  /*
   * 我的-设置-清除缓存-自定义
   */
  public static final String EVENT_MY_SETTING_CACHE = "ryb_my_setting_cache";
  /*
   * 我的-设置-意见反馈-自定义
   */
  public static final String EVENT_MY_SETTING_ADVICE = "ryb_my_setting_advice";
  /*
   * 我的-设置-关于我们-自定义
   */
  public static final String EVENT_MY_SETTING_ABOUTUS = "ryb_my_setting_aboutus";
  /*
   * 我的-设置-评分-自定义
   */
  public static final String EVENT_MY_SETTING_RATING = "ryb_my_setting_rating";
  /*
   * 我的-设置-退出登录-自定义
   */
  public static final String EVENT_MY_SETTING_LOGOUT = "ryb_my_setting_logout";

  /*
   *  我的-未回答专家进入记录
   */
  public static final String EVENT_MYPAGE_EXPERT_PV = "ryb_mypage_expert_pv";

  /*
   * 専家-未回答-自我介绍-自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_INTRDUCTION = "ryb_mypage_expert_intrduction";
  /*
   * 専家-未回答-回答-自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_ANSWER = "ryb_mypage_expert_answer";
  /*
   * 専家-未回答-回答-列表-自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_ANSWERLIST = "ryb_mypage_expert_answerlist";
  /*
   * 専家-未回答-视频-自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_VIDEO = "ryb_mypage_expert_video";
  /*
   * 専家-未回答-视频-列表-自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_VIDEOLIST = "ryb_mypage_expert_videolist";
  /*
   * 専家-动态--自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_POST = "ryb_mypage_expert_post";
  /*
   * 専家-动态-列表-自定义
   */
  public static final String EVENT_MYPAGE_EXPERT_POSTLIST = "ryb_mypage_expert_postlist";
  /*
   *  我的-其他进入记录
   */
  public static final String EVENT_MYPAGE_PV = "ryb_mypage_pv";
  /*
   *  我的-（他人）-动态--自定义
   */
  public static final String EVENT_MYPAGE_POST = "ryb_mypage_post";
  /*
   *  我的-（他人）-动态--列表-自定义
   */
  public static final String EVENT_MYPAGE_POSTLIST_CLICK = "ryb_mypage_postlist_click";
  /*
   *  我的-（他人）-提问--自定义
   */
  public static final String EVENT_MYPAGE_ASK = "ryb_mypage_ask";
  /*
   *  我的-（他人）-提问--列表-自定义
   */
  public static final String EVENT_MYPAGE_ASKLIST_CLICK = "ryb_mypage_asklist_click";
  /*
   *  我的-（他人）-简介-自定义
   */
  public static final String EVENT_MYPAGE_INTRODUCTION = "ryb_mypage_introduction";
  /*
   * 精华-诊断-进入记录
   */
  public static final String EVENT_JT_ZHENDUAN_PV = "ryb_jt_zhenduan_pv";
  /*
   * 精华-技术-进入记录
   */
  public static final String EVENT_JT_JISHU_PV = "ryb_jt_jishu_pv";
  /*
   * 精华-进入记录
   */
  public static final String EVENT_JT_PV = "ryb_jt_pv";

  /* ↓↓↓↓↓↓↓↓ 视频详情页 ↓↓↓↓↓↓↓↓ */

  public static final String EVENT_VIDEODETAIL_TAB_DETAIL = "ryb_videodetail_tab_detail";

  /**
   * Shares the videodetail_tab prefix with EVENT_VIDEODETAIL_TAB_DETAIL; the two keys differ only
   * in the tab name.
   */
  public static final String EVENT_VIDEODETAIL_TAB_CHAT = "ryb_videodetail_tab_chat";

  /**
   * This is the share key for the video detail screen. It is separate from EVENT_MY_FENXIANG and
   * the 精华 share keys.
   */
  public static final String EVENT_VIDEODETAIL_SHARE = "ryb_videodetail_share";

  /**
   * Video-detail key whose value ends in recommend.
   */
  public static final String EVENT_VIDEODETAIL_RECOMMEND = "ryb_videodetail_recommend";

  /* ↓↓↓↓↓↓↓↓ 消息 ↓↓↓↓↓↓↓↓ */

  public static final String EVENT_MESSAGE_LIKELIST = "ryb_message_likelist";

  /**
   * Each message type has a plain key and, for most types, a list key. This is the comment list.
   */
  public static final String EVENT_MESSAGE_COMMENTLIST = "ryb_message_commentlist";

  /**
   * The question-and-answer list key in the message group.
   */
  public static final String EVENT_MESSAGE_QALIST = "ryb_message_qalist";

  /**
   * Differs from EVENT_MESSAGE_SYSTEMLIST only by the list suffix, so keep the two values
   * distinct.
   */
  public static final String EVENT_MESSAGE_SYSTEM = "ryb_message_system";

  /**
   * The list form of the system message key above.
   */
  public static final String EVENT_MESSAGE_SYSTEMLIST = "ryb_message_systemlist";

  /**
   * The plain promotion key, paired with EVENT_MESSAGE_PROMOTIONLIST.
   */
  public static final String EVENT_MESSAGE_PROMOTION = "ryb_message_promotion";

  /**
   * The list form of the promotion key above.
   */
  public static final String EVENT_MESSAGE_PROMOTIONLIST = "ryb_message_promotionlist";

  /* ↓↓↓↓↓↓↓↓ 我的 ↓↓↓↓↓↓↓↓ */

  public static final String EVENT_MY_PV = "ryb_my_pv";

  /**
   * The ask keys in this group add a second segment to my_ask.
   */
  public static final String EVENT_MY_ASK = "ryb_my_ask";

  /**
   * Value my_ask_zhuanjia; paired with EVENT_MY_ASK_PUTONG below.
   */
  public static final String EVENT_MY_ASK_ZHUANJIA = "ryb_my_ask_zhuanjia";

  /**
   * Value my_ask_putong, the other half of the zhuanjia/putong pair.
   */
  public static final String EVENT_MY_ASK_PUTONG = "ryb_my_ask_putong";

  /**
   * Contains ask_ in its value, unlike EVENT_MY_DAIHD, so the two are separate keys.
   */
  public static final String EVENT_MY_ASK_DAIHD = "ryb_my_ask_daihd";

  /**
   * The ask-scoped form of EVENT_MY_HDZHONG.
   */
  public static final String EVENT_MY_ASK_HDZHONG = "ryb_my_ask_hdzhong";

  /**
   * The ask-scoped form of EVENT_MY_WANCHENG.
   */
  public static final String EVENT_MY_ASK_WANCHENG = "ryb_my_ask_wancheng";

  /**
   * Uses the same status word as EVENT_MY_ASK_DAIHD but without the ask segment.
   */
  public static final String EVENT_MY_DAIHD = "ryb_my_daihd";

  /**
   * Uses the same status word as EVENT_MY_ASK_HDZHONG but without the ask segment.
   */
  public static final String EVENT_MY_HDZHONG = "ryb_my_hdzhong";

  /**
   * Uses the same status word as EVENT_MY_ASK_WANCHENG but without the ask segment.
   */
  public static final String EVENT_MY_WANCHENG = "ryb_my_wancheng";

  /**
   * The share key in the 我的 group.
   */
  public static final String EVENT_MY_FENXIANG = "ryb_my_fenxiang";

  /**
   * The favourites key in the 我的 group.
   */
  public static final String EVENT_MY_SHOUCANG = "ryb_my_shoucang";

  /**
   * Parent key for the two my_comment keys that follow and the one further above.
   */
  public static final String EVENT_MY_COMMENT = "ryb_my_comment";

  /**
   * Reversed-word sibling of EVENT_MY_COMMENT_COMMENTMY.
   */
  public static final String EVENT_MY_COMMENT_MYCOMMENT = "ryb_my_comment_mycomment";

  /* ↓↓↓↓↓↓↓↓ 首页浮层点击量 ↓↓↓↓↓↓↓↓ */
  public static final String EVENT_SY_BANNER_PV = "ryb_sy_banner_pv";

  /* ↓↓↓↓↓↓↓↓ 我的-健康讲堂 ↓↓↓↓↓↓↓↓ */

  /*
   * 点击系列详情点击量
   */
  public static final String EVENT_MY_JIANGTANG_XILIE_XIANGQING =
      "ryb_my_jiangtang_xilie_xiangqing";
  /*
   * 我的健康讲堂精品课程点击量
   */
  public static final String EVENT_MY_JIANGTANG_JINGPIN = "ryb_my_jiangtang_jingpin";
  /*
   * 点击精品课程详情点击量
   */
  public static final String EVENT_MY_JIANGTANG_JINGPIN_XIANGQING =
      "ryb_my_jiangtang_jingpin_xiangqing";
  /*
   * 点击我的参与讲堂提问解答点击量
   */
  public static final String EVENT_MY_JIANGTANGDAYI = "ryb_my_jiangtangdayi";
  /*
   * 首页诊断问题自定义事件
   */
  public static final String EVENT_SY_ZHENDUANWT = "ryb_sy_zhenduanwt";
  /*
   * 首页技术问题自定义事件
   */
  public static final String EVENT_SY_JISHUWT = "ryb_sy_jishuwt";
  /*
   * 跳过-诊断问题
   */
  public static final String EVENT_SY_ZDWT_TIAOGUO = "ryb_sy_zdwt_tiaoguo";
  /*
   * 跳过-技术问题
   */
  public static final String EVENT_SY_JSWT_TIAOGUO = "ryb_sy_jswt_tiaoguo";
  /*
   * 宣图-诊断问题
   */
  public static final String EVENT_SY_ZDWT_XUANTU = "ryb_sy_zdwt_xuantu";
  /*
   * 宣图-技术问题
   */
  public static final String EVENT_SY_JSWT_XUANTU = "ryb_sy_jswt_xuantu";
  /*
   * 大图-诊断问题
   */
  public static final String EVENT_SY_ZDWT_DATU = "ryb_sy_zdwt_datu";

  /*
   * 大图-技术问题
   */
  public static final String EVENT_SY_JSWT_DATU = "ryb_sy_jswt_datu";
  /*
   * 完成-诊断问题
   */
  public static final String EVENT_SY_ZDWT_WANCHENG = "ryb_sy_zdwt_wancheng";
  /*
   * 完成-技术问题
   */
  public static final String EVENT_SY_JSWT_WANCHENG = "ryb_sy_jswt_wancheng";
  /*
   * 加图-诊断问题
   */
  public static final String EVENT_SY_ZDWT_JIATU = "ryb_sy_zdwt_jiatu";
  /*
   * 加图-技术问题
   */
  public static final String EVENT_SY_JSWT_JIATU = "ryb_sy_jswt_jiatu";

  /*
   * 减图-诊断问题
   */
  public static final String EVENT_SY_ZDWT_JIANTU = "ryb_sy_zdwt_jiantu";
  /*
   * 减图-技术问题
   */
  public static final String EVENT_SY_JSWT_JIANTU = "ryb_sy_jswt_jiantu";
  /*
   * 发布-诊断问题
   */
  public static final String EVENT_SY_ZDWT_FABU = "ryb_sy_zdwt_fabu";
  /*
   * 发布-技术问题
   */
  public static final String EVENT_SY_JSWT_FABU = "ryb_sy_jswt_fabu";
  /*
   * 取消-诊断问题
   */
  public static final String EVENT_SY_ZDWT_QUXIAO = "ryb_sy_zdwt_quxiao";
  /*
   * 取消-技术问题
   */
  public static final String EVENT_SY_JSWT_QUXIAO = "ryb_sy_jswt_quxiao";
  /*
   * 返回-诊断问题
   */
  public static final String EVENT_SY_ZDWT_FANHUI = "ryb_sy_zdwt_fanhui";
  /*
   * 返回-技术问题
   */
  public static final String EVENT_SY_JSWT_FANHUI = "ryb_sy_jswt_fanhui";
  /*
   * 完善-自定义事件
   */
  public static final String EVENT_WD_BUCHONG = "ryb_wd_buchong";
  /*
   * 完善-取消-自定义事件
   */
  public static final String EVENT_WD_BC_QUXIAO = "ryb_wd_bc_quxiao";
  /*
   * 精华-系列-列表-自定义事件
   */
  public static final String EVENT_JT_XILIE_LIEBIAO = "ryb_jt_xilie_liebiao";
  /*
   * 精华-系列-全部-自定义事件
   */
  public static final String EVENT_JT_XILIE_QUANBU = "ryb_jt_xilie_quanbu";
  /*
   * 精华-系列-全部-系列-自定义事件
   */
  public static final String EVENT_JT_XILIE_QUANBU_XILIE = "ryb_jt_xilie_quanbu_xilie";
  /*
   * 精华-系列-第一推荐-自定义事件
   */
  public static final String EVENT_JT_XILIE_FIRST = "ryb_jt_xilie_first";
  /*
   * 精华-系列-第二推荐-自定义事件
   */
  public static final String EVENT_JT_XILIE_SECOND = "ryb_jt_xilie_second";
  /*
   * 精华-系列-第三推荐-自定义事件
   */
  public static final String EVENT_JT_XILIE_THIRD = "ryb_jt_xilie_third";
  /*
   * 精华-系列-第四推荐-自定义事件
   */
  public static final String EVENT_JT_XILIE_FOUTH = "ryb_jt_xilie_fouth";
  /*
   * 精华-系列-第五推荐-自定义事件
   */
  public static final String EVENT_JT_XILIE_FIFTH = "ryb_jt_xilie_fifth";
  /*
   * 精华-系列详情-分享-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_FENXIANG = "ryb_jt_xiliexiangqing_fenxiang";
  /*
   * 精华-系列详情-报名-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_BAOMING = "ryb_jt_xiliexiangqing_baoming";
  /*
   * 精华-系列详情-介绍-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_JIESHAO = "ryb_jt_xiliexiangqing_jieshao";
  /*
   * 精华-系列详情-课表-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_KEBIAO = "ryb_jt_xiliexiangqing_kebiao";
  /*
   * 精华-系列详情-课程-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_KECHENG = "ryb_jt_xiliexiangqing_kecheng";
  /*
   * 精华-系列详情-课程-分享-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_KECHENG_FENXIANG =
      "ryb_jt_xiliexiangqing_kecheng_fenxiang";

  /*
   * 精华-系列详情-课程-收藏-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_KECHENG_SHOUCANG =
      "ryb_jt_xiliexiangqing_kecheng_shoucang";
  /*
   * 精华-系列详情-课程-详情-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_KECHENG_XIANGQING =
      "ryb_jt_xiliexiangqing_kecheng_xiangqing";
  /*
   * 精华-系列详情-课程-答疑-自定义事件
   */
  public static final String EVENT_JT_XILIEXIANGQING_KECHENG_DAYI =
      "ryb_jt_xiliexiangqing_kecheng_dayi";
  /*
   * 精华-精选-自定义事件
   */
  public static final String EVENT_JT_JINGXUAN = "ryb_jt_jingxuan";
  /*
   * 精华-精选-介绍-自定义事件
   */
  public static final String EVENT_JT_JINGXUAN_JIESHAO = "ryb_jt_jingxuan_jieshao";
  /*
   * 精华-精选-答疑-自定义事件
   */
  public static final String EVENT_JT_JINGXUAN_DAYI = "ryb_jt_jingxuan_dayi";
  /*
   * 精华-精选-分享-自定义事件
   */
  public static final String EVENT_JT_JINGXUAN_FENXIANG = "ryb_jt_jingxuan_fenxiang";
  /*
   * 精华-精选-收藏-自定义事件
   */
  public static final String EVENT_JT_JINGXUAN_SHOUCANG = "ryb_jt_jingxuan_shoucang";
  /*
   * 精华-精选-报名-自定义事件
   */
  public static final String EVENT_JT_JINGXUAN_BAOMING = "ryb_jt_jingxuan_baoming";
  /*
   * 点击我的健康讲堂页面的量
   */
  public static final String EVENT_MY_JIANGTANG = "ryb_my_jiangtang";
  /*
   * 点击我的参与讲堂页面的量
   */
  public static final String EVENT_MY_JIANGTANG_QUCANJIA = "ryb_my_jiangtang_qucanjia";
  /*
   * 点击我的系列健康讲堂页面的量
   */
  public static final String EVENT_MY_JIANGTANG_XILIE = "ryb_my_jiangtang_xilie";
  /*
   * 首页浮层点击量
   */
  public static final String EVENT_SY_BANNER_CLCIK = "ryb_sy_banner_clcik";
  /*
   * 立即注册上传头像
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_TUPIAN = "ryb_zhuce_lijizhuce_tupian";
  /*
   * 立即注册提交按钮
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_TIJIAO = "ryb_zhuce_lijizhuce_tijiao";
  /*
   * 登陆输入账号密码
   */
  public static final String EVENT_ZHUCE_DENGLU = "ryb_zhuce_denglu";
  /*
   * 登陆--点击手机号
   */
  public static final String EVENT_ZHUCE_DENGLU_SHOUJI = "ryb_zhuce_denglu_shouji";
  /*
   * 登陆--点击密码
   */
  public static final String EVENT_ZHUCE_DENGLU_MIMA = "ryb_zhuce_denglu_mima";
  /*
   * 登录按钮
   */
  public static final String EVENT_ZHUCE_DENGLU_DENGLU = "ryb_zhuce_denglu_denglu";
  /*
   * 登录-忘记密码
   */
  public static final String EVENT_ZHUCE_DENGLU_WANGJIMIMA = "ryb_zhuce_denglu_wangjimima";
  /*
   * 登录-注册按钮
   */
  public static final String EVENT_ZHUCE_DENGLU_ZHUCE = "ryb_zhuce_denglu_zhuce";

  /**
   * This value and the next two use the spelling rengzheng, while the later certification keys use
   * renzheng. A search for one spelling misses the other.
   */
  public static final String EVENT_RENGZHENG_PV = "ryb_rengzheng_pv";
  /*
   * 立即认证——点击进入记录
   */
  public static final String EVENT_RENGZHENG_LIJIRZ = "ryb_rengzheng_lijirz";
  /*
   * 立即认证——点击关闭按钮
   */
  public static final String EVENT_RENGZHENG_GUANBI = "ryb_rengzheng_guanbi";
  /*
   * 认证跳过
   */
  public static final String EVENT_RENZHENG_TIAOGUO = "ryb_renzheng_tiaoguo";
  /*
   * 点击资质证书图片
   */
  public static final String EVENT_RENZHENG_TUPIAN = "ryb_renzheng_tupian";

  /*
   * 点击认证提交按钮
   */
  public static final String EVENT_RENZHENG_TIJIAO = "ryb_renzheng_tijiao";

  /*
   * 完善-返回-自定义事件
   */
  public static final String EVENT_WD_BC_FANHUI = "ryb_wd_bc_fanhui";
  /*
   * 完善-跳过-自定义事件
   */
  public static final String EVENT_WD_BC_TIAOGUO = "ryb_wd_bc_tiaoguo";
  /*
   * 完善-完成-自定义事件
   */
  public static final String EVENT_WD_BC_WANCHENG = "ryb_wd_bc_wancheng";
  /*
   * 完善-选图-自定义事件
   */
  public static final String EVENT_WD_BC_XUANTU = "ryb_wd_bc_xuantu";
  /*
   * 完善-大图-自定义事件
   */
  public static final String EVENT_WD_BC_DATU = "ryb_wd_bc_datu";
  /*
   * 完善-加图-自定义事件
   */
  public static final String EVENT_WD_BC_JIATU = "ryb_wd_bc_jiatu";
  /*
   * 完善-减图-自定义事件
   */
  public static final String EVENT_WD_BC_JIANTU = "ryb_wd_bc_jiantu";
  /*
   * 完善-发布-自定义事件
   */
  public static final String EVENT_WD_BC_FABU = "ryb_wd_bc_fabu";
  /*
   *  注册进入记录
   */
  public static final String EVENT_ZHUCE_PV = "ryb_zhuce_pv";
  /*
   * 立即注册-自定义事件,记录进入
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE = "ryb_zhuce_lijizhuce";
  /*
   * 关闭-自定义事件
   */
  public static final String EVENT_ZHUCE_GUANBI = "ryb_zhuce_guanbi";
  /*
   * 立即注册-手机号-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_SHOUJI = "ryb_zhuce_lijizhuce_shouji";
  /*
   * 立即注册-获取验证码-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_HUOQU = "ryb_zhuce_lijizhuce_huoqu";
  /*
   * 立即注册-验证码-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_YANZHENGMA = "ryb_zhuce_lijizhuce_yanzhengma";
  /*
   * 立即注册-密码-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_MIMA = "ryb_zhuce_lijizhuce_mima";
  /*
   * 立即注册-确认-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_QUEDING = "ryb_zhuce_lijizhuce_queding";
  /*
   * 立即注册-返回-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_FANHUI = "ryb_zhuce_lijizhuce_fanhui";
  /*
   * 立即注册-登陆-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_DENGLU = "ryb_zhuce_lijizhuce_denglu";
  /*
   * 立即注册-姓名-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_XINGMING = "ryb_zhuce_lijizhuce_xingming";
  /*
   * 立即注册-医院-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_YIYUAN = "ryb_zhuce_lijizhuce_yiyuan";
  /*
   * 立即注册-科室-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_KESHI = "ryb_zhuce_lijizhuce_keshi";
  /*
   * 立即注册-职称-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_ZHICHENG = "ryb_zhuce_lijizhuce_zhicheng";
  /*
   * 立即注册-邀请码-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_YAOQINGMA = "ryb_zhuce_lijizhuce_yaoqingma";
  /*
   * 立即注册-下一步-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_XIAYIBU = "ryb_zhuce_lijizhuce_xiayibu";
  /*
   * 立即注册-取消-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_QUXIAO = "ryb_zhuce_lijizhuce_quxiao";
  /*
   * 立即注册-跳过-自定义事件
   */
  public static final String EVENT_ZHUCE_LIJIZHUCE_TIAOGUO = "ryb_zhuce_lijizhuce_tiaoguo";
  /*
   * 问题发布（从首页发布的）
   */
  public static final String EVENT_SY_WENTIFABU = "ryb_sy_wentifabu";
  /*
   * 首页推荐会话tab
   */
  public static final String EVENT_SY_FEED_FEEDTAB_RECOMMEND = "ryb_sy_feed_feedtab_recommend";
  /*
   * 首页最新会话tab
   */
  public static final String EVENT_SY_FEED_FEEDTAB_ZUIXIN = "ryb_sy_feed_feedtab_zuixin";
  /*
   * 首页专家解答tab
   */
  public static final String EVENT_SY_FEED_FEEDTAB_ZHUANJIAJIEDA =
      "ryb_sy_feed_feedtab_zhuanjiajieda";
  /*
   * 首页推荐会话列表精华内容
   */
  public static final String EVENT_SY_FEED_FEEDFLOW_JINGHUANEIRONG =
      "ryb_sy_feed_feedflow_jinghuaneirong";
  /*
   * 首页推荐会话列表最新内容
   */
  public static final String EVENT_SY_FEED_FEEDFLOW_ZUIXINNEIRONG =
      "ryb_sy_feed_feedflow_zuixinneirong";
  /*
   * 首页推荐会话列表专家解答内容
   */
  public static final String EVENT_SY_FEED_FEEDFLOW_ZJJDNEIRONG =
      "ryb_sy_feed_feedflow_zjjdneirong";
  /*
   * 首页待接单按钮
   */
  public static final String EVENT_SY_XIAOXI_DAIJIEDAN = "ryb_sy_xiaoxi_daijiedan";
  /*
   * 首页专家1v1按钮
   */
  public static final String EVENT_SY_XIAOXI_1V1 = "ryb_sy_xiaoxi_1v1";
  /*
   * 首页普通活动按钮
   */
  public static final String EVENT_SY_XIAOXI_PUTONGHD = "ryb_sy_xiaoxi_putonghd";
  /*
   * 首页已读按钮
   */
  public static final String EVENT_SY_XIAOXI_YIDU = "ryb_sy_xiaoxi_yidu";
  /*
   * 首页消息左划
   */
  public static final String EVENT_SY_XIAOXI_XIAOXIZUOHUA = "ryb_sy_xiaoxi_xiaoxizuohua";

  /**
   * The 问答 counterpart of EVENT_FX_XIANGQING_YONGHU: the same key with wd in place of fx.
   */
  public static final String EVENT_WD_XIANGQING_YONGHU = "ryb_wd_xiangqing_yonghu";
  /*
   * 问答--接单查看
   */
  public static final String EVENT_WD_XIANGQING_JIEDACHAKAN = "ryb_wd_xiangqing_jiedachakan";
  /*
   * 问答--回答查看
   */
  public static final String EVENT_WD_XIANGQING_HUIDACHAKAN = "ryb_wd_xiangqing_huidachakan";
  /*
   * 问答--回复
   */
  public static final String EVENT_WD_XIANGQING_HUIFU = "ryb_wd_xiangqing_huifu";
  /*
   * 问答--回复提交
   */
  public static final String EVENT_WD_XIANGQING_HUIFUTIJIAO = "ryb_wd_xiangqing_huifutijiao";
  /*
   * 问答--回答
   */
  public static final String EVENT_WD_XIANGQING_HUIDA = "ryb_wd_xiangqing_huida";
  /*
   * 问答--回答提交
   */
  public static final String EVENT_WD_XIANGQING_HUIDATIJIAO = "ryb_wd_xiangqing_huidatijiao";
  /*
   * 问答--赞
   */
  public static final String EVENT_WD_XIANGQING_ZAN = "ryb_wd_xiangqing_zan";

  /*
   * 问答--收藏
   */
  public static final String EVENT_WD_XIANGQING_SHOUCANG = "ryb_wd_xiangqing_shoucang";

}
