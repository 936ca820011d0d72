/*
 * Models one punch-in task as Gson fills it from JSON, with SerializedName mapping wire names such
 * as punchTopicId, topic, desc and totalPunchCount onto fields. Beyond the raw fields, it derives
 * display text: creator name, preview text parsed from a JSON description, progress, date ranges,
 * grade lists and type labels. The task type, checked through isOneType, isDayType and isWeekType,
 * picks which counter string applies, and updateDayCounts fills validDate, punchDayCount or
 * punchWeekCount from start and end. getEndDateText and getValidEndDateText work the other way,
 * computing end from start and a counter and writing it back into end, so the order of these calls
 * decides which value holds.
 */
package com.lornelio.malt.api.model.punch;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.PunchTypeEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.ParentingPeriodProcessMo;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.PunchContentItemMo;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.DateUtils2;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PunchInfo extends BaseReqModel {

  /**
   * Initial values of the three counter strings below; the progress builders also concatenate them
   * between the two numbers.
   */
  private static final String DEFAULT_DAY_COUNT = "";
  private static final String DEFAULT_WEEK_COUNT = "";
  private static final String DEFAULT_VALID_DATE = "";

  @SerializedName("punchTopicId")
  public String punchId;

  @SerializedName("topic")
  public String title;

  public String coverage;
  public boolean allGrade;
  public Date start;
  public Date end;
  public boolean longTerm;

  /**
   * Read only through isOneType, isDayType and isWeekType; a value matching none of them gets no
   * counter logic.
   */
  public String type;//ONE---一次性 / DAY 每日打卡 / "" 每周打卡
  /**
   * Counters are kept as strings and read back with FormatUtils.parseInt when end dates are
   * computed.
   */
  public String punchDayCount = DEFAULT_DAY_COUNT;//每日打卡次数
  public String punchWeekCount = DEFAULT_WEEK_COUNT;//每周打卡次数
  public String validDate = DEFAULT_VALID_DATE;

  public PublisherMO creator;

  @SerializedName("desc")
  public String description;

  @SerializedName("mediaList")
  public List<MaltMediaMO> mediaList;

  @SerializedName("visibleBetweenParents")
  public boolean visible;

  /**
   * With both name and relationName set it joins them with nothing between, with only name it
   * returns name, and whenever name is empty it falls back to nickName even if relationName is
   * set. Example: name A and relationName B give AB; an empty name with relationName B gives
   * nickName. A null creator skips to the final literal.
   */
  public String getCreatorName() {
    if (creator != null) {
      if (!TextUtils.isEmpty(creator.name) || !TextUtils.isEmpty(creator.relationName)) {
        if (TextUtils.isEmpty(creator.name)) {
          return creator.nickName;
        } else if (TextUtils.isEmpty(creator.relationName)) {
          return creator.name;
        } else {
          return creator.name + creator.relationName;
        }
      } else {
        return creator.nickName;
      }
    }
    return "";
  }

  /**
   * Parses description on every call as a JSON array of PunchContentItemMo and returns the content
   * of the first item whose isText is true. An empty description, an empty parse result or no text
   * item falls through to the final literal.
   */
  public String getPreviewContent() {
    if (!TextUtils.isEmpty(description)) {
      List<PunchContentItemMo> list = GsonUtils.fromJson(description,
              new TypeToken<List<PunchContentItemMo>>() {
              }.getType());
      if (!FormatUtils.isListEmpty(list)) {
        for (PunchContentItemMo punchContentItemMo : list) {
          if (punchContentItemMo.isText()) {
            return punchContentItemMo.content;
          }
        }
      }
    }
    return "";
  }

  public Date gmtCreate;

  public String getGmtCreateText() {
    return "" + FormatUtils.formatDate(gmtCreate, "");
  }

  public int punchedCount;//已打卡次数
  public int unPunchedCount;//未打卡次数

  /**
   * Read by getDayProgress and getProgressFormatted; updateDayCounts does not change them.
   */
  public int totalDays;
  public int currentDays;

  public PunchInfo() {
  }

  /**
   * Sets only the id; every other field keeps its default.
   */
  public PunchInfo(String punchTopicId) {
    this.punchId = punchTopicId;
  }

  public PunchInfo(String punchTopicId, String title) {
    this.punchId = punchTopicId;
    this.title = title;
  }

  /**
   * Null or empty input returns null without reaching Gson; any other input returns whatever
   * GsonUtils.fromJson yields.
   */
  public static PunchInfo parseJson(String punchInfoJson) {
    if (TextUtils.isEmpty(punchInfoJson) || "".equals(punchInfoJson)) {
      return null;
    }
    return GsonUtils.fromJson(punchInfoJson, PunchInfo.class);
  }

  /**
   * Null for a null or empty mediaList, so callers must check before use.
   */
  @Nullable
  public MaltMediaMO getFirstMedia() {
    if (mediaList != null && mediaList.size() > 0) {
      return mediaList.get(0);
    }
    return null;
  }

  /**
   * True when either counter is positive; both zero means nothing is recorded yet.
   */
  public boolean hasPunchedRecords() {
    return punchedCount > 0 || unPunchedCount > 0;
  }

  /**
   * Looks only at unPunchedCount, so a task with no records at all also counts as fully punched.
   */
  public boolean isAllPunched() {
    return unPunchedCount == 0;
  }

  /**
   * Filled from totalPunchCount and used as the total in getPunchedProgressText.
   */
  @SerializedName("totalPunchCount")
  public int allPunchedNum;
  public int punchedBabyCount;//已打卡人数
  public int punchedTotalBabyCount;

  /**
   * Three cases: nobody punched yet, everyone punched (punchedBabyCount equals allPunchedNum), or
   * partly punched, where both numbers are joined around a constant. Zero punched takes the first
   * case even when allPunchedNum is also zero. In the first and last case the type picks the text,
   * and a type that matches no case label leaves prefix at its initial value. Example: 3 of 10
   * with type DAY puts DEFAULT_DAY_COUNT between 3 and 10.
   */
  public String getPunchedProgressText() {
    String prefix = "";
    if (punchedBabyCount == 0) {
      if (!TextUtils.isEmpty(type)) {
        switch (type) {
          case "ONE":
            prefix = "";
            break;
          case "DAY":
            prefix = "";
            break;
          case "":
            prefix = "";
            break;
        }
      } else {
        prefix = "";
      }
    } else if (punchedBabyCount == allPunchedNum) {
      prefix = "";
    } else {
      if (!TextUtils.isEmpty(type)) {
        switch (type) {
          case "ONE":
            prefix = "" + punchedBabyCount + DEFAULT_DAY_COUNT + allPunchedNum + "";
            break;
          case "DAY":
            prefix = "" + punchedBabyCount + DEFAULT_DAY_COUNT + allPunchedNum + "";
            break;
          case "":
            prefix = "" + punchedBabyCount + DEFAULT_WEEK_COUNT + allPunchedNum + "";
            break;
        }
      } else {
        prefix = "" + punchedBabyCount + DEFAULT_DAY_COUNT + allPunchedNum + "";
      }
    }
    return prefix;
  }

  public String getDayProgress() {
    return "" + currentDays + DEFAULT_DAY_COUNT + totalDays + "";
  }

  /**
   * 获取打卡时间范围
   */
  public String getDateRangeText() {
    // A long-term task shows only its start; any other task needs both start and end, or the
    // result stays at its initial value.
    String date = "";
    if (longTerm) {//长期
      if (start != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        date = DateUtils2.formatWithPattern(start, "") + DEFAULT_WEEK_COUNT;
      }
    } else {
      if (start != null && end != null) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);

        // Compares Calendar.YEAR of the two dates, so a range that crosses New Year takes the
        // second branch.
        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
          date = DateUtils2.formatWithPattern(start, "")
                  + DateUtils2.formatWithPattern(end, "");
        } else {
          date = DateUtils2.formatWithPattern(start, "")
                  + DateUtils2.formatWithPattern(end, "");
        }

      }
    }
    return date;
  }

  public int getCurrentDays() {
    return currentDays;
  }

  public int getTotalDays() {
    return totalDays;
  }

  // 计算总天数
  public void updateDayCounts() {
    // Both dates go through a format and parse round trip before they are subtracted.
    if (start != null && end != null) {
      Date startDate = DateUtils2.parse(FormatUtils.formatDate(start, ""), "");
      Date endDate = DateUtils2.parse(FormatUtils.formatDate(end, ""), "");
      // The millisecond gap divided by one day, truncated toward zero: a start on the 1st and an
      // end on the 3rd at the same time of day give 2.
      int diffDay = (int) ((endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000));
      // One-off and daily tasks count both ends, so a diffDay of 2 stores 3 in validDate or
      // punchDayCount.
      if (isOneType()) {//一次性打卡
        int num = diffDay + 1;
        validDate = String.valueOf(num);
      } else if (isDayType()) {
        int num = diffDay + 1;
        punchDayCount = String.valueOf(num);
      } else if (isWeekType()) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        //美国周日是第一天（1），欧洲多数周一是第一天（2）。
        boolean isSundayFistDayOfWeek = startCalendar.getFirstDayOfWeek() == Calendar.SUNDAY;//每周从周日开始计数
        int starWeekNum = startCalendar.get(Calendar.DAY_OF_WEEK);//范围值为 1-7

        // In Sunday-first locales the raw value (Sunday 1 to Saturday 7) is shifted so that Monday
        // is 1 and Sunday is 7; for example, Wednesday goes from 4 to 3.
        if (isSundayFistDayOfWeek) {
          starWeekNum = starWeekNum - 1;
          starWeekNum = starWeekNum == 0 ? 7 : starWeekNum;
        }
        //start日期距本周日还有多少天
        int beforeNum = 7 - starWeekNum;
        // Example: a Wednesday start (3) gives beforeNum 4, so an end up to four days later,
        // through that Sunday, stays in the first week.
        if (diffDay <= beforeNum) {
          //第一个本周日结束前，都是第一周
          punchWeekCount = DEFAULT_WEEK_COUNT;
        } else {
          // Days left after the first Sunday count as full weeks plus one for any partial week,
          // plus one for the first week. Example: beforeNum 4 and diffDay 12 leave 8, giving 8/7 =
          // 1, plus 1 for the first week and 1 for the leftover day, which is 3.
          diffDay = diffDay - beforeNum;
          punchWeekCount = String.valueOf((diffDay / 7)
                  + 1 + ((diffDay % 7 > 0) ? 1 : 0));
        }
      }
    }
  }

  // 计算结束日期
  public String getEndDateText(boolean autoUpdate) {
    // Without autoUpdate an existing end is only formatted; otherwise end is recomputed from start
    // and the counter and assigned back to end, so this getter has a side effect.
    String result = "";
    if (end != null && !autoUpdate) {
      result = DateUtils2.formatWithPattern(end, "");
    } else {
      if (start != null) {
        Calendar calendar = Calendar.getInstance();
        int firstDayOffWeek = calendar.getFirstDayOfWeek();
        boolean isSundayFirst = firstDayOffWeek == Calendar.SUNDAY;
        calendar.setTime(start);
        // End is start plus punchDayCount minus one day: a start on the 1st with count 5 gives the
        // 5th. Any non-daily type, one-off included, takes the week branch.
        if (isDayType()) {
          calendar.add(Calendar.DAY_OF_YEAR, FormatUtils.parseInt(punchDayCount) - 1);
        } else { //week
          // Same Monday-1 to Sunday-7 shift as in updateDayCounts for Sunday-first locales.
          int weekOfFirstDay = calendar.get(Calendar.DAY_OF_WEEK);
          if (isSundayFirst) {
            weekOfFirstDay = weekOfFirstDay - 1;
            if (weekOfFirstDay == 0) {
              weekOfFirstDay = 7;
            }
          }
          // End lands on the Sunday of the last counted week. Example: a Wednesday start (3) with
          // count 2 adds 7 + 4 = 11 days. A count of zero or less leaves addDays at 0, so end
          // equals start.
          int addDays = 0;
          if (FormatUtils.parseInt(punchWeekCount) == 1) {
            addDays = 7 - weekOfFirstDay;
          } else if (FormatUtils.parseInt(punchWeekCount) > 1) {
            addDays = (FormatUtils.parseInt(punchWeekCount) - 1)
                    * 7 + (7
                    - weekOfFirstDay);
          }
          // Adding to DAY_OF_WEEK moves the date by whole days and carries into later weeks and
          // months.
          calendar.add(Calendar.DAY_OF_WEEK, addDays);
        }
        result = DateUtils2.formatWithPattern(calendar.getTime(), "");
        end = calendar.getTime();
      }
    }
    return result;
  }

  /**
   * Same pattern for one-off tasks: a recomputed end is start plus validDate minus one day and is
   * written back to end; validDate 3 from the 1st gives the 3rd.
   */
  public String getValidEndDateText(boolean autoUpdate) {
    String result = "";
    if (end != null && !autoUpdate) {
      result = DateUtils2.formatWithPattern(end, "");
    } else {
      if (start != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_YEAR, FormatUtils.parseInt(validDate) - 1);
        result = DateUtils2.formatWithPattern(calendar.getTime(), "");
        end = calendar.getTime();
      }
    }
    return result;
  }

  /**
   * Appends the start alone when validDate is 1; otherwise it appends start and the computed last
   * day, framed by literals. With no start the text comes back unchanged, and unlike
   * getValidEndDateText this never changes end.
   */
  private String appendValidDates(String text) {
    if (start != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(start);
      text += "";
      if (FormatUtils.parseInt(validDate) == 1) {
        text += DateUtils2.formatWithPattern(start, "");
      } else {
        text += DateUtils2.formatWithPattern(start,"") + "";
        calendar.add(Calendar.DAY_OF_YEAR, FormatUtils.parseInt(validDate) - 1);
        text += DateUtils2.formatWithPattern(calendar.getTime(), "");
      }
      text += "";
    }
    return text;
  }

  /**
   * allGrade returns first; otherwise grade names are joined in list order, with a separator
   * between entries and none after the last.
   */
  public String getGradeText() {
    if (allGrade) {
      return "";
    }
    if (gradeList != null && gradeList.size() > 0) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < gradeList.size(); i++) {

        builder.append(gradeList.get(i).getName());
        if (i != gradeList.size() - 1) {
          builder.append("");
        }
      }
      return builder.toString();
    }
    return "";
  }

  /**
   * Grade coverage with a grade set uses that one grade's name; school coverage uses allGrade or
   * the joined gradeList, as getGradeText does; anything else gets the final literal.
   */
  public String getGradeDisplayName() {
    if (isGradeCoverage() && grade != null) {
      return "" + grade.name;
    }
    if (isSchoolCoverage()) {

      if (allGrade) {
        return "";
      }
      if (gradeList != null && gradeList.size() > 0) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < gradeList.size(); i++) {

          builder.append(gradeList.get(i).getName());
          if (i != gradeList.size() - 1) {
            builder.append("");
          }
        }
        return builder.toString();
      }
    }
    return "";
  }

  public OrganizationDTO org;

  public GradeMO grade;
  public List<GradePunchMO> gradeList;

  /**
   * Collects each entry's gradeId and skips empty ones; it always builds a new list, which is
   * empty when gradeList is null or empty.
   */
  public List<String> getGradeNames() {
    List<String> grades = new ArrayList<>();

    if (gradeList != null && gradeList.size() > 0) {
      for (GradePunchMO gradePunchMO : gradeList) {
        if (!TextUtils.isEmpty(gradePunchMO.getGradeId())) {
          grades.add(gradePunchMO.getGradeId());
        }
      }
    }
    return grades;
  }

  public String schoolId;

  public SchoolMO school;

  public List<BabyMO> topList;
  public List<BabyMO> babyList;
  public BabyMO myBaby;
  public int myRankOrder;

  /**
   * isFinished matches it against FINISH and isUnderway against UNDERWAY.
   */
  public String status;
  public static final String INIT = "";//未开始
  public static final String UNDERWAY = "";//进行中
  public static final String FINISH = "";//已结束

  /**
   * Only its editable flag is read, by isTemplateEditable.
   */
  public static class TemplateModel extends BaseReqModel {
    public boolean editable;
  }

  public TemplateModel template;//用于模板编辑标识

  /**
   * A missing template counts as editable; only a template present with editable false blocks
   * editing.
   */
  public boolean isTemplateEditable() {
    return template == null || template.editable;
  }

  /**
   * Matches coverage against a PunchTypeEnum constant's name; TextUtils.equals lets a null
   * coverage simply not match.
   */
  public boolean isSchoolCoverage() {
    return TextUtils.equals(PunchTypeEnum.SCHOOL.name, coverage);
  }

  public boolean isGradeCoverage() {
    return TextUtils.equals(PunchTypeEnum.GRADE.name, coverage);
  }

  /**
   * The three type checks compare against distinct strings, so at most one is true for any type.
   */
  public boolean isOneType() {
    return TextUtils.equals("ONE", type);
  }

  public boolean isDayType() {
    return TextUtils.equals("DAY", type);
  }

  public boolean isWeekType() {
    return TextUtils.equals("", type);
  }

  /**
   * Starts from validDate and a literal; appendValidDates then adds the date span.
   */
  public String getValidDateText() {
    String text = "";
    text += validDate + "";
    return appendValidDates(text);
  }

  /**
   * Shows one date when start and end format the same and both otherwise; with a null start the
   * text is returned unchanged.
   */
  private String appendDateRange(String text) {
    if (start != null) {
      text += "";
      if (TextUtils.equals(FormatUtils.formatDate(start, ""), FormatUtils.formatDate(end, ""))) {
        text += DateUtils2.formatWithPattern(start, "");
      } else {
        text += DateUtils2.formatWithPattern(start, "") + "";
        text += DateUtils2.formatWithPattern(end, "");
      }
      text += "";
    }
    return text;
  }

  /**
   * Checks one-off first, then weekly, then daily; a type matching none gets the last label.
   */
  public String getTypeLabel() {
    return isOneType() ? "" : isWeekType() ? "" : isDayType() ? "" : "";
  }

  /**
   * Daily and weekly tasks return their counter; one-off and unknown types return the literal.
   */
  public String getCurrentCountText() {
    return isDayType() ? punchDayCount : isWeekType() ? punchWeekCount : "";
  }

  /**
   * Counter text for daily or weekly tasks, followed by the span from appendDateRange.
   */
  public String getCountDateRange() {
    String text = "";
    if (isDayType()) {
      text = punchDayCount;
    } else if (isWeekType()) {
      text = punchWeekCount;
    }
    return appendDateRange(text + "");
  }

  public String getOneDayValidDate() {
    return isOneType() ? validDate : "";
  }

  public List<ParentingPeriodProcessMo> periodProcessList;

  public boolean owner;//是否是自己发布的


  public boolean isFinished() {
    return TextUtils.equals(status, PunchInfo.FINISH);
  }

  public boolean isUnderway() {
    return TextUtils.equals(status, UNDERWAY);
  }

  /**
   * Passes currentDays, then totalDays, to String.format.
   */
  public String getProgressFormatted() {
    String format = "";
    format = String.format("", getCurrentDays(), getTotalDays());
    return format;
  }

  public String getVideoMediaUrl() {
    if (!FormatUtils.isListEmpty(mediaList)) {
      for (MaltMediaMO mediaMO : mediaList) {
        if (mediaMO.isImage()) {
          return mediaMO.getUrl();
        }
      }
    }
    return "";
  }
}
