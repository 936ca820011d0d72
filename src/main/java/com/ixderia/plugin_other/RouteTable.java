/*
 * Lists the route paths that, in plugin mode, PluginRouter sends to the host through ARouterHelper
 * instead of ARouter. PluginRouter checks only the keys, by exact string match.
 */
package com.ixderia.plugin_other;

import java.util.HashMap;
import java.util.Map;

/**
 * RouteTable
 * <p>
 * 插件模式下需交给宿主跳转的路由表
 */
public class RouteTable {

  /**
   * A static mutable HashMap, filled once in the static block below.
   */
  public static final Map<String, String> routes = new HashMap<>();

  static {
    // Matching is exact, including the trailing slash. For example, "/user/login" in plugin mode
    // goes to the host, but "/user/login/" would fall through to ARouter.
    routes.put("/ixderia/webView/", "com.lornelio.malt.web.MaltWebToolbarAct");
    routes.put("/user/login", "com.lornelio.malt.ui.user.LoginAct");
    routes.put("/user/feedback", "com.lornelio.malt.ui.app.YAFeedbackActivity");
    routes.put("/growth_book_api/mine_teacher/config", "com.ixderia.growth_book.activity.TeacherAndMeGrowthConfigAct");
    routes.put("/user/Invitation", "com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity");
    routes.put("/teacher/permission_manager", "com.lornelio.malt.ui.baby.YAPermissionsActivity");
    routes.put("/teacher/career_manager", "com.lornelio.malt.ui.common.SelectCareerAct");
    routes.put("/common/input_data", "com.lornelio.malt.teacher.YAInputDataActivity");
    routes.put("/im/conversation_list", "com.lornelio.malt.ui.im.ui.ConversationActivity");
    routes.put("/duoluu/main/person", "com.lornelio.malt.ui.duoluu.DuoluuNoPersonAct");
  }
}
