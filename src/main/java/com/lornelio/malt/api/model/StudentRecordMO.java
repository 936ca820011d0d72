package com.lornelio.malt.api.model;

import java.util.List;

/**
 * A school's pupils on one day, split into those who came (attendList), are on leave (leaveList)
 * and are absent (absentList); each list holds one entry per class with its pupils.
 */
public class StudentRecordMO extends BaseReqModel {
    private List<DrAttendGradeBabyTransferLogListDTO> absentList;
    private List<DrAttendGradeBabyTransferLogListDTO> attendList;
    private List<DrAttendGradeBabyTransferLogListDTO> leaveList;

    public List<DrAttendGradeBabyTransferLogListDTO> getAbsentList() {
        return absentList;
    }

    public List<DrAttendGradeBabyTransferLogListDTO> getAttendList() {
        return attendList;
    }

    public List<DrAttendGradeBabyTransferLogListDTO> getLeaveList() {
        return leaveList;
    }

    /** One class: its name and head count, and the pickup log entry of each of its pupils. */
    public static class DrAttendGradeBabyTransferLogListDTO extends BaseReqModel {
        private GradeDTO grade;
        private List<AttendGradeBabyTransferLogListDTO> attendGradeBabyTransferLogList;

        public GradeDTO getGrade() {
            return grade;
        }

        public List<AttendGradeBabyTransferLogListDTO> getAttendGradeBabyTransferLogList() {
            return attendGradeBabyTransferLogList;
        }

        public static class GradeDTO extends BaseReqModel {
            private String name;
            private int count;

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }
        }

        /** A pupil of the class and the state of the day's drop-off and pickup. */
        public static class AttendGradeBabyTransferLogListDTO extends BaseReqModel {
            private long babyId;
            private long gradeId;
            private String avatar;
            private String nickName;
            private String name;
            private String statusText;

            public long getBabyId() {
                return babyId;
            }

            public long getGradeId() {
                return gradeId;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getName() {
                return name;
            }

            public String getStatusText() {
                return statusText;
            }
        }
    }
}
