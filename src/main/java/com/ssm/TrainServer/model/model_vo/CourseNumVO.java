/*
 * Pairs a board's id and name with two counts for that board's courses, a completed count and a
 * total count, both kept as strings. It can be built empty and filled by setters, or filled at
 * once through the four-argument constructor. equals, hashCode and toString all cover the same
 * four fields.
 */
package com.ssm.TrainServer.model.model_vo;

/**
 * 板块分类与该板块课程的完成人数、总人数存放在一起
 */
public class CourseNumVO {

    private String boardId;
    private String boardName;
    /**
     * Stored as text, so nothing here checks that it is numeric, and equals compares characters:
     * "5" and "05" differ.
     */
    private String completeNum;
    private String allNum;

    public CourseNumVO() {
    }

    /**
     * Stores the arguments as given, with no null or format check, in the order id, name,
     * completed, total. All four are Strings, so swapping the last two still compiles without
     * warning.
     */
    public CourseNumVO(String boardId, String boardName, String completeNum, String allNum) {
        this.boardId = boardId;
        this.boardName = boardName;
        this.completeNum = completeNum;
        this.allNum = allNum;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCompleteNum(String completeNum) {
        this.completeNum = completeNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    /**
     * Two instances are equal only when each of the four strings matches pairwise, and null
     * matches only null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseNumVO)) return false;
        final CourseNumVO other = (CourseNumVO) o;
        if (!other.canEqual(this)) return false;
        final Object this$boardId = this.getBoardId();
        final Object other$boardId = other.getBoardId();
        if (this$boardId == null ? other$boardId != null : !this$boardId.equals(other$boardId)) return false;
        final Object this$boardName = this.getBoardName();
        final Object other$boardName = other.getBoardName();
        if (this$boardName == null ? other$boardName != null : !this$boardName.equals(other$boardName)) return false;
        final Object this$completeNum = this.getCompleteNum();
        final Object other$completeNum = other.getCompleteNum();
        if (this$completeNum == null ? other$completeNum != null : !this$completeNum.equals(other$completeNum))
            return false;
        final Object this$allNum = this.getAllNum();
        final Object other$allNum = other.getAllNum();
        if (this$allNum == null ? other$allNum != null : !this$allNum.equals(other$allNum)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CourseNumVO;
    }

    /**
     * Starts at 1 and, for each field, computes result * 59 plus the string's hash, or plus 43 for
     * null. An all-null instance gives 102, then 6061, then 357642, and ends at 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $boardId = this.getBoardId();
        result = result * PRIME + ($boardId == null ? 43 : $boardId.hashCode());
        final Object $boardName = this.getBoardName();
        result = result * PRIME + ($boardName == null ? 43 : $boardName.hashCode());
        final Object $completeNum = this.getCompleteNum();
        result = result * PRIME + ($completeNum == null ? 43 : $completeNum.hashCode());
        final Object $allNum = this.getAllNum();
        result = result * PRIME + ($allNum == null ? 43 : $allNum.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CourseNumVO(boardId=" + this.getBoardId() + ", boardName=" + this.getBoardName() + ", completeNum=" + this.getCompleteNum() + ", allNum=" + this.getAllNum() + ")";
    }
}
