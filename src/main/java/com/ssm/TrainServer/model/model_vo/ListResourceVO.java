/*
 * Describes one resource in a listing: its numeric id, a remark, its board by id and name, its
 * name, and two integer codes for resource type and method. No constructor is declared, so the
 * implicit no-argument one creates it and setters fill it in. equals and hashCode cover all seven
 * fields, and toString prints them in declaration order.
 */
package com.ssm.TrainServer.model.model_vo;

/**
 * 所有资源Vo
 */
public class ListResourceVO {

    /**
     * Primitive, so an id that was never set reads as 0.
     */
    private int resourceId;
    private String remark;
    private String boardId;
    private String boardName;
    // 资源基本描述
    private String resourceName;
    /**
     * Holds a raw int code with no range check. An unset value is 0, and equals compares the
     * number directly.
     */
    private int resourceType;
    /**
     * Same as resourceType: a plain int that defaults to 0 and is compared with ==.
     */
    private int method;

    public int getResourceId() {
        return resourceId;
    }

    public String getRemark() {
        return remark;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getMethod() {
        return method;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Checks resourceId first, then the four strings with null-aware equals, then the two int
     * codes. The first mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ListResourceVO)) return false;
        final ListResourceVO other = (ListResourceVO) o;
        if (!other.canEqual(this)) return false;
        if (this.getResourceId() != other.getResourceId()) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$boardId = this.getBoardId();
        final Object other$boardId = other.getBoardId();
        if (this$boardId == null ? other$boardId != null : !this$boardId.equals(other$boardId)) return false;
        final Object this$boardName = this.getBoardName();
        final Object other$boardName = other.getBoardName();
        if (this$boardName == null ? other$boardName != null : !this$boardName.equals(other$boardName)) return false;
        final Object this$resourceName = this.getResourceName();
        final Object other$resourceName = other.getResourceName();
        if (this$resourceName == null ? other$resourceName != null : !this$resourceName.equals(other$resourceName))
            return false;
        if (this.getResourceType() != other.getResourceType()) return false;
        if (this.getMethod() != other.getMethod()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ListResourceVO;
    }

    /**
     * Folds the fields in declaration order as result * 59 plus the value, with ints added
     * directly and null strings adding 43. With every field unset, the total reaches 723907859
     * after the four strings, and the next multiply by 59 overflows int and wraps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getResourceId();
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $boardId = this.getBoardId();
        result = result * PRIME + ($boardId == null ? 43 : $boardId.hashCode());
        final Object $boardName = this.getBoardName();
        result = result * PRIME + ($boardName == null ? 43 : $boardName.hashCode());
        final Object $resourceName = this.getResourceName();
        result = result * PRIME + ($resourceName == null ? 43 : $resourceName.hashCode());
        result = result * PRIME + this.getResourceType();
        result = result * PRIME + this.getMethod();
        return result;
    }

    @Override
    public String toString() {
        return "ListResourceVO(resourceId=" + this.getResourceId() + ", remark=" + this.getRemark() + ", boardId=" + this.getBoardId() + ", boardName=" + this.getBoardName() + ", resourceName=" + this.getResourceName() + ", resourceType=" + this.getResourceType() + ", method=" + this.getMethod() + ")";
    }
}
