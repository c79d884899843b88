package app.zc.com.base.model;

import java.util.List;

/**
 * 评价星级对应的标题和标签
 */
public class EvaluateLabels {

    private int id;
    private int rank;
    private String title;
    private String content;
    private List<LabelsBean> labels;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    /**
     * 评价标签；select 只在本地记录选中状态
     */
    public static class LabelsBean {

        private int id;
        private String label;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
