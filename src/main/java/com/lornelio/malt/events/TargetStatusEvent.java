/*
 * Carries a status string and an optional targetId. Each static factory logs a line through
 * Logger2 and builds an instance with a fixed status, and the is* methods test status
 * case-insensitively against the same strings. FINISH and NO_FINISH exist only as literals, not
 * constants, so factories and checks must be kept in step by hand. A status given straight to a
 * public constructor is not checked and may match no is* method.
 */
package com.lornelio.malt.events;

import com.solnorio.android.common.Logger2;

/**
 * 目标状态变化
 */
public class TargetStatusEvent {
     public static final String DELETE = "DELETE";
     public static final String STOP = "STOP";
     public static final String PUBLISH = "PUBLISH";
     public static final String SHARE_PUBLISH = "SHARE_PUBLISH";
     public static final String UPDATE = "UPDATE";

     public String status;
     public String targetId;

     public TargetStatusEvent(String status) {
          this.status = status;
     }

     public TargetStatusEvent(String status, String targetId) {
          this.status = status;
          this.targetId = targetId;
     }

     // 小目标： 删除
     public static TargetStatusEvent delete() {
          Logger2.log("TargetStatusEvent", "小目标：delete");
          // Passes a literal rather than the DELETE constant; the strings are equal, so isDelete
          // still matches.
          return new TargetStatusEvent("DELETE");
     }

     // 小目标： 停止
     public static TargetStatusEvent stop() {
          Logger2.log("TargetStatusEvent", "小目标：stop");
          return new TargetStatusEvent("STOP");
     }

     // 小目标： 完成
     public static TargetStatusEvent finish(String targetId) {
          Logger2.log("TargetStatusEvent", "小目标：finish");
          // finish and noFinish always attach a targetId, which a caller may still pass as null.
          return new TargetStatusEvent("FINISH", targetId);
     }

     // 小目标： 未完成
     public static TargetStatusEvent noFinish(String targetId) {
          Logger2.log("TargetStatusEvent", "小目标：noFinish");
          return new TargetStatusEvent("NO_FINISH", targetId);
     }

     // 小目标： 发布
     public static TargetStatusEvent publish() {
          Logger2.log("TargetStatusEvent", "小目标：publish");
          return new TargetStatusEvent("PUBLISH");
     }

     // 小目标： 更新
     public static TargetStatusEvent update() {
          Logger2.log("TargetStatusEvent", "小目标：update");
          return new TargetStatusEvent("UPDATE");
     }

     // 小目标： 更新
     public static TargetStatusEvent update(String targetId) {
          // String concatenation turns a null targetId into the text null, so logging does not
          // fail here.
          Logger2.log("TargetStatusEvent", "小目标：update="+targetId);
          return new TargetStatusEvent("UPDATE", targetId);
     }

     // 目标： 分享发布
     public static TargetStatusEvent sharePublish() {
          Logger2.log("TargetStatusEvent", "小目标：sharePublish");
          return new TargetStatusEvent("SHARE_PUBLISH");
     }

     // 目标： 分享发布
     public static TargetStatusEvent sharePublish(String targetId) {
          Logger2.log("TargetStatusEvent", "小目标：sharePublish="+targetId);
          return new TargetStatusEvent("SHARE_PUBLISH", targetId);
     }


     public boolean isFinish() {
          // equalsIgnoreCase(null) returns false, so a null status fails every is* check without
          // throwing, while a lower-case finish still passes.
          return "FINISH".equalsIgnoreCase(status);
     }

     public boolean isNoFinish() {
          return "NO_FINISH".equalsIgnoreCase(status);
     }

     public boolean isDelete() {
          return DELETE.equalsIgnoreCase(status);
     }

     public boolean isStop() {
          return STOP.equalsIgnoreCase(status);
     }

     public boolean isPublish() {
          return PUBLISH.equalsIgnoreCase(status);
     }

     public boolean isSharePublish() {
          return SHARE_PUBLISH.equalsIgnoreCase(status);
     }

     public boolean isUpdate() {
          return UPDATE.equalsIgnoreCase(status);
     }
}
