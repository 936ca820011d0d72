package com.lornelio.malt;

import androidx.databinding.DataBinderMapper;

/*
 * Declares the layout id constants that the data binder mapper uses to identify each layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ids run from 1 upward, one per layout name, with none shared. An id only identifies a layout
   * if it is unique, so two names with the same number could not be told apart. 0 is never
   * assigned.
   */
  private static final int LAYOUT_ACTADDBABYSTEP2 = 1;

  private static final int LAYOUT_ACTADDBABYSTEP3 = 2;

  private static final int LAYOUT_ACTADDFIRSTBABY = 3;

  private static final int LAYOUT_ACTADDGRADE = 4;

  private static final int LAYOUT_ACTADDGRADESTEP2 = 5;

  private static final int LAYOUT_ACTADDGROWALBUM = 6;

  private static final int LAYOUT_ACTADDINSTITUTION = 7;

  private static final int LAYOUT_ACTADDSCHOOL = 8;

  private static final int LAYOUT_ACTBABYFAMILYINFO = 9;

  private static final int LAYOUT_ACTBABYGRADUATE = 10;

  private static final int LAYOUT_ACTBABYINDEX = 11;

  /**
   * A suffixed variant such as V2 or 4B is a separate layout name and gets its own id, distinct
   * from the base name's id.
   */
  private static final int LAYOUT_ACTBABYINDEXV2 = 12;

  private static final int LAYOUT_ACTBABYINFO = 13;

  private static final int LAYOUT_ACTBABYINFO4B = 14;

  private static final int LAYOUT_ACTBABYINFORMATION = 15;

  private static final int LAYOUT_ACTBINDINSTITUTION = 16;

  private static final int LAYOUT_ACTCLOCKINTHEMEDETAIL = 17;

  private static final int LAYOUT_ACTCREATESCHOOL = 18;

  private static final int LAYOUT_ACTDUOLUUNOMAINLAYOUT = 19;

  private static final int LAYOUT_ACTDUOLUUNOPERSONLAYOUT = 20;

  private static final int LAYOUT_ACTEDITFEED = 21;

  private static final int LAYOUT_ACTEDITGRADE = 22;

  private static final int LAYOUT_ACTEDITINSTITUTION = 23;

  private static final int LAYOUT_ACTEDITSCHOOL = 24;

  private static final int LAYOUT_ACTEVALUATEDETAIL = 25;

  private static final int LAYOUT_ACTGRADEINDEX = 26;

  private static final int LAYOUT_ACTGRADEINDEX4B = 27;

  private static final int LAYOUT_ACTGRADEINDEX4BV2 = 28;

  private static final int LAYOUT_ACTGRADEINFO = 29;

  private static final int LAYOUT_ACTHOWTOATTENTIONBABY = 30;

  private static final int LAYOUT_ACTIDCARDVERIFY = 31;

  private static final int LAYOUT_ACTINSTITUTIONINDEX = 32;

  private static final int LAYOUT_ACTLIVEPLAYBACK4CLAYOUT = 33;

  private static final int LAYOUT_ACTLIVEPLAYBACK4PLAYLAYOUT = 34;

  private static final int LAYOUT_ACTLIVEPLAYBACKLAYOUT = 35;

  private static final int LAYOUT_ACTLOCALSEARCHSTORE = 36;

  private static final int LAYOUT_ACTMYFOLLOW = 37;

  private static final int LAYOUT_ACTPERMISSIONSGUIDE = 38;

  private static final int LAYOUT_ACTPICKUPSTATISTICALB = 39;

  private static final int LAYOUT_ACTPUBLISHFEED = 40;

  private static final int LAYOUT_ACTPUBLISHFEEDV2 = 41;

  private static final int LAYOUT_ACTPUBLISHGROWALBUMB = 42;

  private static final int LAYOUT_ACTPUBLISHPRODUCTSEARCH = 43;

  private static final int LAYOUT_ACTPUBLISHPUNCH4B = 44;

  private static final int LAYOUT_ACTPUBLISHPUNCH4C = 45;

  private static final int LAYOUT_ACTPUBLISHSINGLEFEED = 46;

  private static final int LAYOUT_ACTPUBLISHSTEP2 = 47;

  private static final int LAYOUT_ACTREDPACKET = 48;

  private static final int LAYOUT_ACTREPORTAPPEALLAYOUT = 49;

  private static final int LAYOUT_ACTREPORTMANAGELAYOUT = 50;

  private static final int LAYOUT_ACTSCANRESULT = 51;

  private static final int LAYOUT_ACTSCHOOLINDEX = 52;

  private static final int LAYOUT_ACTSCHOOLINDEXNEW = 53;

  private static final int LAYOUT_ACTSEARCHPRODUCT = 54;

  private static final int LAYOUT_ACTSELECTBABYSTEP1NEW = 55;

  private static final int LAYOUT_ACTSELECTBABYSTEP2 = 56;

  private static final int LAYOUT_ACTSELECTPRODUCT = 57;

  private static final int LAYOUT_ACTSELECTTABPRODUCT = 58;

  private static final int LAYOUT_ACTSMALLTARGETDETAIL = 59;

  private static final int LAYOUT_ACTSMSVERIFY = 60;

  private static final int LAYOUT_ACTTAB05 = 61;

  private static final int LAYOUT_ACTTABFEED = 62;

  private static final int LAYOUT_ACTTABFEED2 = 63;

  private static final int LAYOUT_ACTTABMAIN = 64;

  private static final int LAYOUT_ACTTABMYNEWLAYOUT = 65;

  private static final int LAYOUT_ACTTABMYNEWLAYOUT2 = 66;

  private static final int LAYOUT_ACTTOPIC = 67;

  private static final int LAYOUT_ACTTOPICSQUARE = 68;

  private static final int LAYOUT_ACTUSERINFO = 69;

  /**
   * The ACTIVITY* names continue the count straight after ACTUSERINFO = 69, with no gap between
   * the name groups.
   */
  private static final int LAYOUT_ACTIVITYCHATBLANKLIST = 70;

  private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 71;

  private static final int LAYOUT_ACTIVITYFEEDSTATISTICS = 72;

  private static final int LAYOUT_ACTIVITYPARENTCHILDINTERACTION = 73;

  private static final int LAYOUT_ACTIVITYPARENTCHILDPUNCHSTATISTICSC = 74;

  /**
   * Each later group of names (dialogs, fragments, includes, items, recycler rows) keeps counting
   * from where the previous group stopped. The ids form one unbroken run, not a separate range per
   * group.
   */
  private static final int LAYOUT_CHOOSEDIALOGRVITEM = 75;

  private static final int LAYOUT_DIALOGCOMMONCONFIRM = 76;

  private static final int LAYOUT_DIALOGCOMMONCONFIRMV2 = 77;

  private static final int LAYOUT_DIALOGGBDATEATTENTION = 78;

  private static final int LAYOUT_DIALOGPUNCHCONFIRM = 79;

  private static final int LAYOUT_FRAGMENTDUOLUUDISCOUNT = 80;

  private static final int LAYOUT_FRAGMENTDUOLUUFANS = 81;

  private static final int LAYOUT_FRAGMENTDUOLUUSHOP = 82;

  private static final int LAYOUT_FRAGMENTDUOLUUTRENDS = 83;

  private static final int LAYOUT_FRAGMENTEVALUATEDETAIL = 84;

  private static final int LAYOUT_FRAGMENTLIVEPLAYBACK = 85;

  private static final int LAYOUT_FRAGMENTMYTRENDS = 86;

  private static final int LAYOUT_FRAGMENTPUBLISHTARGET = 87;

  private static final int LAYOUT_FRAGMENTTRENDSTARGETHOT = 88;

  private static final int LAYOUT_FRGFULLIMAGEFEED = 89;

  private static final int LAYOUT_FRGFULLVIDEOFEED = 90;

  private static final int LAYOUT_FRGFULLVOCIEFEED = 91;

  private static final int LAYOUT_FRGGROWALBUMBABYCHOOSE = 92;

  private static final int LAYOUT_HEADERPARENTINGTHEMEINFO = 93;

  private static final int LAYOUT_INCLUDEALLEVALUATE = 94;

  private static final int LAYOUT_INCLUDEALLEVALUATEAPPENDCONTENT = 95;

  private static final int LAYOUT_INCLUDEALLEVALUATEBOTTOM = 96;

  private static final int LAYOUT_INCLUDEALLEVALUATECONTENT = 97;

  private static final int LAYOUT_INCLUDEALLEVALUATEORG = 98;

  private static final int LAYOUT_INCLUDEALLEVALUATEPRODUCT = 99;

  private static final int LAYOUT_INCLUDEAUTHSIGNLAYOUT = 100;

  private static final int LAYOUT_INCLUDECLOCKINHEADER = 101;

  private static final int LAYOUT_INCLUDEEVALUATEPARISELAYOUT = 102;

  private static final int LAYOUT_INCLUDEFEEDDETAILTARGET = 103;

  private static final int LAYOUT_INCLUDEFEEDLISTTARGET = 104;

  private static final int LAYOUT_INCLUDELAYOUTFEEDBAR = 105;

  private static final int LAYOUT_INCLUDELLJOIN = 106;

  private static final int LAYOUT_INCLUDEMENUMYDUOLUUFOURLAYOUT = 107;

  private static final int LAYOUT_INCLUDENOEVALUATEPRODUCT = 108;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDCLASS = 109;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDDATE = 110;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDLABELS = 111;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDMUSIC = 112;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDPRODUCT = 113;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDPUNCH = 114;

  private static final int LAYOUT_INCLUDEPUBLISHGROWALBUM = 115;

  private static final int LAYOUT_INCLUDEPUBLISHGROWALBUMB = 116;

  private static final int LAYOUT_INCLUDEPUBLISHPUNCHCOUNTS = 117;

  private static final int LAYOUT_INCLUDEPUBLISHPUNCHGRADE = 118;

  private static final int LAYOUT_INCLUDEPUBLISHPUNCHVALIDDATE = 119;

  private static final int LAYOUT_INCLUDEPUBLISHPUNCHVISIBLE = 120;

  private static final int LAYOUT_INCLUDEPUBLISHERGROUP = 121;

  private static final int LAYOUT_INCLUDESMALLTARGETDETAILMEDAL = 122;

  private static final int LAYOUT_INCLUDESMALLTARGETHEADLAYOUT = 123;

  private static final int LAYOUT_INCLUDESPREADBANNERLAYOUT = 124;

  private static final int LAYOUT_INCLUDESPREADMYGUIDELAYOUT = 125;

  private static final int LAYOUT_INCLUDESPREADSUBJECTLAYOUT = 126;

  private static final int LAYOUT_INCLUDESPREADWEBSITELAYOUT = 127;

  private static final int LAYOUT_INCLUDETOPICHEADER = 128;

  private static final int LAYOUT_INCLUDEUSERLEVEL = 129;

  /**
   * ITEM* ids start at 130, straight after INCLUDEUSERLEVEL = 129.
   */
  private static final int LAYOUT_ITEMALLEVALUATE = 130;

  private static final int LAYOUT_ITEMCHATCURRENTFILE = 131;

  private static final int LAYOUT_ITEMCIRCLEGRADENOTPUBLISH = 132;

  private static final int LAYOUT_ITEMCIRCLEGRADEPUBLISH = 133;

  private static final int LAYOUT_ITEMCOMMENTEXPAND = 134;

  private static final int LAYOUT_ITEMCOMMENTLEVELONE = 135;

  private static final int LAYOUT_ITEMCOMMENTLEVELTWO = 136;

  private static final int LAYOUT_ITEMDOLUEVALUATE = 137;

  private static final int LAYOUT_ITEMDOLUPRODUCT = 138;

  private static final int LAYOUT_ITEMDUOLUUEVALUATE = 139;

  private static final int LAYOUT_ITEMFEEDADDLABEL = 140;

  private static final int LAYOUT_ITEMFEEDLABEL = 141;

  private static final int LAYOUT_ITEMFEEDTOPICLABEL = 142;

  private static final int LAYOUT_ITEMGROUPPUBLISHER = 143;

  private static final int LAYOUT_ITEMGROWALBUMPUBLISH = 144;

  private static final int LAYOUT_ITEMHEADFEED = 145;

  private static final int LAYOUT_ITEMMUSICBG = 146;

  private static final int LAYOUT_ITEMMYCOUPON = 147;

  private static final int LAYOUT_ITEMMYTABNEWMAGIC = 148;

  private static final int LAYOUT_ITEMMYTABPRODUCTSELECT = 149;

  private static final int LAYOUT_ITEMMYTRADEDETAIL = 150;

  private static final int LAYOUT_ITEMNOEVALUATE = 151;

  private static final int LAYOUT_ITEMPARENTCHILDPUNCHSTATISTICSDAYC = 152;

  private static final int LAYOUT_ITEMPARENTCHILDPUNCHSTATISTICSWEEKC = 153;

  private static final int LAYOUT_ITEMPRODUCTSELECT = 154;

  private static final int LAYOUT_ITEMPUNCHCONFIRM = 155;

  private static final int LAYOUT_ITEMPUNCHGRADEJOIN = 156;

  private static final int LAYOUT_ITEMPUNCHGRADEPUBLISH = 157;

  private static final int LAYOUT_ITEMPUNCHRANKLIST = 158;

  private static final int LAYOUT_ITEMREDPACKETTRADEDETAIL = 159;

  private static final int LAYOUT_ITEMSHOPSCOPEPUBLISH = 160;

  private static final int LAYOUT_ITEMTOPIC = 161;

  private static final int LAYOUT_LAYOUTDOLUEVALUATE = 162;

  private static final int LAYOUT_LAYOUTDOLUEVALUATEFLOATVIEW = 163;

  private static final int LAYOUT_LAYOUTEVALUATEHEADER = 164;

  private static final int LAYOUT_LAYOUTFULLFEEDSIDEBAR = 165;

  private static final int LAYOUT_LAYOUTMYEMPTY = 166;

  private static final int LAYOUT_LOCALTOPVIEW = 167;

  private static final int LAYOUT_MALTLOADMOREVIEW = 168;

  private static final int LAYOUT_MENUTABMYNEWLEFTLAYOUT = 169;

  private static final int LAYOUT_PARENTCHILDINTERACTIVEHEADVIEW = 170;

  private static final int LAYOUT_PICTUREPREVIEW2 = 171;

  private static final int LAYOUT_PUBLISHHEADERLAYOUT = 172;

  private static final int LAYOUT_RVATTENDSCHOOL = 173;

  private static final int LAYOUT_RVITEMFEEDBABYINFO = 174;

  private static final int LAYOUT_RVITEMFEEDGRADEINFO = 175;

  private static final int LAYOUT_RVITEMFEEDSCHOOLINFO = 176;

  private static final int LAYOUT_RVITEMMYFOLLOW = 177;

  private static final int LAYOUT_RVITEMMYFOLLOW4CTOPIC = 178;

  private static final int LAYOUT_RVITEMMYFOLLOWCHILD = 179;

  private static final int LAYOUT_RVITEMMYFOLLOWPARENT = 180;

  private static final int LAYOUT_RVITEMTOPICUSERJOIN = 181;

  /**
   * The RVIV* run begins at 182 and continues through to the last id.
   */
  private static final int LAYOUT_RVIVADIMAGEFEED = 182;

  private static final int LAYOUT_RVIVADJUMPCONTENT = 183;

  private static final int LAYOUT_RVIVADVIDEOFEED = 184;

  private static final int LAYOUT_RVIVADDITEMIMAGE = 185;

  private static final int LAYOUT_RVIVALBUMFOLDER = 186;

  private static final int LAYOUT_RVIVALIYUNADCONTAINER = 187;

  private static final int LAYOUT_RVIVAPPBABYINFO = 188;

  private static final int LAYOUT_RVIVARTICLEINDEXOFIMAGE = 189;

  private static final int LAYOUT_RVIVATTENDSTATISTICSSCHOOL = 190;

  private static final int LAYOUT_RVIVATTENTIONBABY = 191;

  private static final int LAYOUT_RVIVBABYGRADE = 192;

  private static final int LAYOUT_RVIVBABYINFO = 193;

  private static final int LAYOUT_RVIVBABYLEAVERECORD = 194;

  private static final int LAYOUT_RVIVBINDINSTITUTIONINFO = 195;

  private static final int LAYOUT_RVIVBLACKLIST = 196;

  private static final int LAYOUT_RVIVCAREERINFO = 197;

  private static final int LAYOUT_RVIVCHOOSEGRADEINVATEFAMILY = 198;

  private static final int LAYOUT_RVIVCHOOSEGRADEINVATEPARENT = 199;

  private static final int LAYOUT_RVIVCLOUDPHOTOHEADER = 200;

  private static final int LAYOUT_RVIVCLOUDPHOTOIMAGE = 201;

  private static final int LAYOUT_RVIVDATETIMEINFO = 202;

  /**
   * This is the highest id, 203. There are 203 constants starting at 1 with no gaps, so the
   * highest id equals the number of layouts. A new name appended at the end takes 204. Inserting
   * one mid-list without renumbering every later constant would repeat an existing number.
   */
  private static final int LAYOUT_RVIVEVALUATEIMAGE = 203;
}
