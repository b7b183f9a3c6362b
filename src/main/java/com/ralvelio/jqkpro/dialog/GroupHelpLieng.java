/*
 * Reuses the GroupHelpMB panel with the Liêng title and four hand lines; numbering, layout and the
 * slide-in come from the parent.
 */
package com.ralvelio.jqkpro.dialog;

/**
 * Help panel of the Liêng table: the three-card hands from strongest to weakest.
 */
public class GroupHelpLieng extends GroupHelpMB {

    public GroupHelpLieng() {
        super("THỨ TỰ BỘ BÀI LIÊNG", new String[] {
                "Sáp: 3 lá cùng giá trị",
                "Liêng: 3 lá liên tiếp",
                "Ảnh: 3 lá J, Q, K bất kỳ",
                "Điểm: tổng điểm 3 lá lấy số lẻ, 9 điểm lớn nhất" });
    }
}
