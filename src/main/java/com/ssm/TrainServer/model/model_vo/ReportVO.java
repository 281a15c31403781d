/*
 * Carries a report's numeric id and its name. Callers fill both with setters after default
 * construction. equals, hashCode and toString each cover both fields.
 */
package com.ssm.TrainServer.model.model_vo;

/**
 * 返回前端所需要的 ReportVO
 */
public class ReportVO {

    /**
     * Primitive, so an id that was never set reads as 0.
     */
    private int reportId;
    private String reportName;

    public int getReportId() {
        return reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportVO)) return false;
        final ReportVO other = (ReportVO) o;
        if (!other.canEqual(this)) return false;
        if (this.getReportId() != other.getReportId()) return false;
        final Object this$reportName = this.getReportName();
        final Object other$reportName = other.getReportName();
        if (this$reportName == null ? other$reportName != null : !this$reportName.equals(other$reportName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ReportVO;
    }

    /**
     * Example: reportId 5 with a null name gives 1*59+5 = 64, then 64*59+43 = 3819.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getReportId();
        final Object $reportName = this.getReportName();
        result = result * PRIME + ($reportName == null ? 43 : $reportName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ReportVO(reportId=" + this.getReportId() + ", reportName=" + this.getReportName() + ")";
    }
}
