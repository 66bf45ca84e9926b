/*
 * Two counts filled by Gson from the reply. A missing key reads as 0, not null.
 */
package di.com.myapplication.mode.bean;

/** 零元购资格 (data of zero/info). */
public class QualificationsInfo {
    private int successInviteCount;
    private int usefulTicketCount;

    public int getSuccessInviteCount() { return successInviteCount; }
    public int getUsefulTicketCount() { return usefulTicketCount; }
}
