/*
 * Builds a how-to-play panel for a card-game client: a framed background, a bar of ten game tabs,
 * and a scrolling label that shows the rules text for the selected tab. initGroup creates every
 * actor, sizes the tabs through setTabSizes, chains their x positions left to right, then fills
 * the rules array and shows tab 0. Each tab click moves and resizes one shared highlight image
 * under the pressed tab and calls showRules with that tab's index, which swaps the label text.
 * Clicking the frame or the back button calls the owning dialog's onHide.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupHuongDan extends BaseGroup {
    /**
     * imgNhon is the single highlight that every tab handler moves and resizes, so only one tab
     * can appear selected at a time.
     */
    private Image bkg, bgTop, imgNhon;
    /**
     * Nine dividers for ten tabs: one follows each tab except the last, Xóc đĩa.
     */
    private Image[] line;
    private MyButton btnClose, btnLieng, btnXito, btnPhom, btnBacay, btnMaubinh, btnTienlen, btnPoker, btnSam, btnChan,
            btnXocdia;
    private Label lblhuongdan, lblContent;
    /**
     * Rules text per tab index, filled at the end of initGroup; showRules reads it, so it must
     * hold ten entries before any tab can be clicked.
     */
    private String[] luatchoi;
    private ScrollPane scrollPane;

    public GroupHuongDan(final MainGame game, final BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("khung_huong_dan"));
        bgTop = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgTopHD"));
        imgNhon = new Image(ResourceManager.shared().atlasThanbai.findRegion("btn_table_tt"));
        line = new Image[9];
        for (int i = 0; i < 9; i++) {
            line[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("lineDoc"));
            line[i].setHeight(bgTop.getHeight() - 10);
        }
        // The frame is added before the tabs, the scroll pane and the close button, so those
        // actors sit above it and take their own clicks. Only clicks on bare frame reach this
        // listener and hide the dialog.
        bkg.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                dialog.onHide();
            }
        });
        // The group takes the frame's size before the frame is moved 20 px down, so the group
        // bounds stay at the unshifted frame and the backdrop image is centred on those bounds.
        setSize(bkg.getWidth(), bkg.getHeight());
        bkg.setY(bkg.getY() - 20);
        final Image img = new Image(ResourceManager.shared().bkgchung);
        addActor(img);
        img.setPosition(getWidth() / 2 - img.getWidth() / 2, getHeight() / 2 - img.getHeight() / 2);
        // A centred origin makes any scale or rotation applied to the group pivot on its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        addActor(bkg);
        // The back button does the same as a click on the frame: it asks the dialog to hide.
        btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backButton")) {

            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnPoker = new MyButton("Poker", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Each tab handler sets the highlight's width and x itself instead of reading them
                // from the button, so changing a width in setTabSizes needs the matching number changed
                // in that tab's handler as well.
                imgNhon.setWidth(78);
                imgNhon.setX(btnPoker.getX());
                showRules(2);
            }
        };
        btnLieng = new MyButton("Liêng", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Liêng shows index 4. Its highlight width of 75 equals the width that setTabSizes
                // gives the button.
                imgNhon.setWidth(75);
                imgNhon.setX(btnLieng.getX());
                showRules(4);
            }
        };
        btnMaubinh = new MyButton("Mậu Binh", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                imgNhon.setWidth(90);
                imgNhon.setX(btnMaubinh.getX());
                showRules(6);
            }
        };
        btnXito = new MyButton("Xì Tố", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Xì Tố uses a highlight width of 76, while setTabSizes makes the button 75 wide.
                imgNhon.setWidth(76);
                imgNhon.setX(btnXito.getX());
                showRules(3);
            }
        };
        btnBacay = new MyButton("Ba Cây", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Ba Cây uses a highlight width of 77, while setTabSizes makes the button 78 wide.
                imgNhon.setWidth(77);
                imgNhon.setX(btnBacay.getX());
                showRules(5);
            }
        };
        btnTienlen = new MyButton("Tiến Lên", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                imgNhon.setWidth(80);
                imgNhon.setX(btnTienlen.getX());
                showRules(0);
            }
        };
        btnPhom = new MyButton("Phỏm", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                imgNhon.setWidth(77);
                // The +1 puts the highlight at the position of the divider after Tiến Lên. With
                // Tiến Lên at x 2 and width 80, line[0] sits at 83 while Phỏm starts at 82.
                imgNhon.setX(btnPhom.getX() + 1);
                showRules(1);
            }
        };
        btnSam = new MyButton("Sâm", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                imgNhon.setWidth(70);
                imgNhon.setX(btnSam.getX());
                showRules(7);
            }
        };
        btnChan = new MyButton("Chắn", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                imgNhon.setWidth(70);
                imgNhon.setX(btnChan.getX() - 1);
                showRules(8);
            }
        };
        btnXocdia = new MyButton("Xóc đĩa", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Xóc đĩa's highlight is 82 wide against a button width of 78 from setTabSizes, so
                // it reaches 4 px past the button's right edge.
                imgNhon.setWidth(82);
                imgNhon.setX(btnXocdia.getX());
                showRules(9);
            }
        };
        setTabSizes();
        imgNhon.setSize(80, imgNhon.getHeight() - 1);
        lblhuongdan = new Label("HƯỚNG DẪN CHƠI GAME", ResourceManager.shared().lblStyleTahoma24);
        lblhuongdan.setSize(getWidth(), 45);
        lblhuongdan.setColor(Color.WHITE);
        // The title sits 10 px above the top of the frame. It spans the whole group width and is
        // centred, so it stays centred over the frame.
        lblhuongdan.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() + 10);
        lblhuongdan.setAlignment(Align.center);
        // The close button sits at the left edge, 10 px below the top of the backdrop image, and
        // not relative to the frame.
        btnClose.setPosition(0, img.getY() + img.getHeight() - btnClose.getHeight() - 10);

        lblContent = new Label("", ResourceManager.shared().lblStyleTahoma18);
        scrollPane = new ScrollPane(lblContent);
        scrollPane.setSize(705, 330);
        scrollPane.setPosition(50, -10);
        // Horizontal scrolling is off and vertical scrolling is on, so a long rules text can only
        // grow downward and is read by scrolling up and down.
        scrollPane.setScrollingDisabled(true, false);

        lblContent.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        lblContent.setAlignment(Align.topLeft, Align.topLeft);
        lblContent.setColor(Color.WHITE);
        // Wrapping at the pane width, together with the locked horizontal scroll, breaks each
        // rules paragraph into lines that fit 705 px and not into one long row.
        lblContent.setWrap(true);
        addActor(scrollPane);

        // Tab bar: buttons laid out left to right with a divider line after each
        bgTop.setPosition(2, bkg.getY() + bkg.getHeight() - bgTop.getHeight() - 1);
        imgNhon.setPosition(2, bkg.getY() + bkg.getHeight() - imgNhon.getHeight() - 2);
        // Every tab's x is chained from the previous tab's x plus its width, so setTabSizes must run
        // before this point. With setTabSizes widths 80, 78, 78, 75 and 75, the tabs start at x 2, 82,
        // 160, 238 and 313, and Ba Cây runs from 388 to 466.
        btnTienlen.setPosition(2, bkg.getY() + bkg.getHeight() - btnTienlen.getHeight() - 2);
        // Only the first divider is offset 1 px from its tab's right edge. Every later divider
        // uses line[0]'s y, so they all share one vertical centre on the bar.
        line[0].setPosition(btnTienlen.getX(Align.right) + 1, bgTop.getY(Align.center) - line[0].getHeight() / 2);
        btnPhom.setPosition(btnTienlen.getX() + btnTienlen.getWidth(), btnTienlen.getY());
        line[1].setPosition(btnPhom.getX(Align.right), line[0].getY());
        btnPoker.setPosition(btnPhom.getX() + btnPhom.getWidth(), btnPhom.getY());
        line[2].setPosition(btnPoker.getX(Align.right), line[0].getY());

        btnXito.setPosition(btnPoker.getX() + btnPoker.getWidth(), btnPoker.getY());
        line[3].setPosition(btnXito.getX(Align.right), line[0].getY());
        btnLieng.setPosition(btnXito.getX() + btnXito.getWidth(), btnXito.getY());
        line[4].setPosition(btnLieng.getX(Align.right), line[0].getY());
        btnBacay.setPosition(btnLieng.getX() + btnLieng.getWidth(), btnLieng.getY());
        line[5].setPosition(btnBacay.getX(Align.right), line[0].getY());
        // Mậu Binh starts at the centre of the divider after Ba Cây, not at Ba Cây's right edge.
        // It therefore starts at 466 plus half the divider's width and overlaps that divider.
        btnMaubinh.setPosition(line[5].getX(Align.center), btnBacay.getY());
        line[6].setPosition(btnMaubinh.getX(Align.right), line[0].getY());
        // Sâm and Chắn each start 2 px after the previous tab's right edge. The next tab, Xóc đĩa,
        // follows Chắn with no gap.
        btnSam.setPosition(btnMaubinh.getX() + 2 + btnMaubinh.getWidth(), btnMaubinh.getY());
        line[7].setPosition(btnSam.getX(Align.right), line[0].getY());

        btnChan.setPosition(btnSam.getX() + 2 + btnSam.getWidth(), btnBacay.getY());
        line[8].setPosition(btnChan.getX(Align.right), line[0].getY());

        btnXocdia.setPosition(btnChan.getX() + btnChan.getWidth(), btnMaubinh.getY());
        // Add order sets the draw order: bar first, then the highlight, then the tabs and
        // dividers, so the highlight shows behind the tab text. The title and the close button
        // come last and draw on top.
        addActor(bgTop);
        addActor(imgNhon);
        addActor(btnTienlen);
        addActor(line[0]);
        addActor(btnPhom);
        addActor(line[1]);
        addActor(btnPoker);
        addActor(line[2]);
        addActor(btnXito);
        addActor(line[3]);
        addActor(btnLieng);
        addActor(line[4]);
        addActor(btnBacay);
        addActor(line[5]);
        addActor(btnMaubinh);
        addActor(line[6]);
        addActor(btnSam);
        addActor(line[7]);
        addActor(btnChan);
        addActor(line[8]);
        addActor(btnXocdia);

        addActor(lblhuongdan);
        addActor(btnClose);
        // Rules text, indexed by the tab passed to showRules
        luatchoi = new String[10];
        luatchoi[0] = "Rác : là những lá bài riêng lẻ không thể kết hợp với lá bài còn lại. Một lá bài rác chỉ có thể được mang ra đánh thắng một lá bài rác khác khi nó có giá trị cao hơn lá bài kia, hoặc cùng giá trị với bài kia nhưng có nước bài cao hơn\n"
                + "Đôi : 2 quân bài có cùng giá trị như nhau. Đôi bài đánh thắng một đôi bài khác khi nó có giá trị cao hơn đôi bài kia, hoặc cùng giá trị với đôi bài kia nhưng có nước bài cao hơn.\n"
                + "Sám cô (Bộ ba) : 3 quân bài cùng giá trị như nhau. Sám cô có thể đánh thắng một Sám cô khác khi nó có giá trị cao hơn Sám cô kia, hoặc cùng giá trị với Sám cô kia nhưng có nước bài cao hơn.\n"
                + "Sảnh: 3 quân bài hay nhiều quân bài hợp thành một dãy số liên tiếp. Một Sảnh có thể đánh thắng một Sảnh khác khi nó có giá trị cao hơn Sảnh kia, hoặc cùng giá trị với Sảnh kia nhưng có nước bài cao hơn.\n"
                + "Tập hợp đặc biệt: Tứ quý :4 quân bài cùng giá trị như nhau. Một Tứ quý có thể đánh thắng một Tứ quý khác khi nó có giá trị cao hơn Tứ quý kia.\n"
                + "3 Đôi thông : 6 quân bài hợp thành một dãy liên tiếp của 3 đôi. 3 Đôi thông có thể đánh thắng 3 Đôi thông khác khi nó có giá trị cao hơn 3 Đôi thông kia, hoặc cùng giá trị với 3 Đôi thông kia nhưng có nước bài cao hơn.\n"
                + "4 Đôi thông: 8 quân bài hợp thành một dãy liên tiếp của 4 đôi.Cách thắng cũng giống như 3 Đôi thông. 5 Đôi thông: 10 quân bài hợp thành một dãy liên tiếp của 5 đôi.Cách thắng cũng giống như 3 Đôi thông. 6 Đôi thông: 12 quân bài hợp thành một dãy liên tiếp của 6 đôi. Cách thắng cũng giống như 3 Đôi thông.\n"
                + "Những kết hợp đặc biệt này có khả năng đánh thắng (thường gọi là chặt lá bài(hay kết hợp) lớn nhất là 2 (thường gọi Heo):\n"
                + "* 3 Đôi thông được chặt một heo, và chặt chồng lên 3 đôi thông nhỏ hơn nó (nhưng phải theo vòng chơi).\n"
                + "* Tứ quý được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông bất kì, chặt chồng lên tứ quý nhỏ hơn nó (nhưng phải theo vòng chơi).\n"
                + "* 4 Đôi thông được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông, chặt chồng lên tứ quý, chặt chồng lên 4 đôi thông nhỏ hơn nó (tự do, không phải theo vòng chơi).\n"
                + "* Chặt chồng cuối cùng là tổng kết tất cả các hành vi chặt trước đó. Người bị chặt sau cùng sẽ phải chịu toàn bộ tiền chặt.";
        luatchoi[1] = "Một người có 10 quân và những người còn lại nhận 9 quân bài. Phần còn lại của bộ bài đặt vào giữa bàn\n"
                + "Người đi đầu (người có 10 quân) bỏ đi 1 lá bài rác trên tay của mình. Người kế tiếp có thể ăn lá bài đó nếu nó có thể hợp với bài trên tay thành một phỏm.\n"
                + "Nếu người kế tiếp không thể ăn hay không muốn ăn lá bài rác người tay trên đánh xuống, người đó phải nhận thêm 1 lá bài từ bộ bài ở giữa bàn.\n"
                + "Ván bài kết thúc khi có một người ù (Số lá bài trên tay người chơi có thể sắp xếp thành phỏm và không thừa lá bài nào, hoặc tương đương với sau khi hạ hết phỏm người đó còn 0 điểm).\n"
                + "Nếu không có ai ù, ván bài sẽ kết thúc sau 4 vòng đánh. Trước khi vứt đi lá bài rác trong vòng 4, người chơi cần trình tất cả những phỏm mình có cho mọi người biết.";
        luatchoi[2] = "Bắt đầu mỗi ván bài, mỗi người chơi sẽ được chia 2 lá bài, người chơi chỉ có thể thấy 2 lá bài của mình, chúng được gọi là hole card.\n"
                + "- Sau đó lần lượt 5 lá bài tiếp theo sẽ được chia làm ba đợt và hiển thị trên bàn, 5 lá này đều được mở ra và mọi người đều có thể thấy nó, và chúng được gọi là community card. Đợt chia bài community cards đầu tiên sẽ là 3 lá, đợt thứ 2 và đợt chia cuối cùng, mỗi đợt là 1 lá. Và qua mỗi đợt đó, người chơi sẽ có quyền đặt cược, như vậy tính cả vòng đầu tiên, khi chỉ mới có 2 lá bài, là tổng cộng sẽ có 4 vòng cược cho các người chơi, các vòng này được gọi là betting round.";
        luatchoi[3] = "Game sử dụng bộ bài 52 lá (từ bộ tứ 7 đến bộ tứ A).\n"
                + "+ Thứ tự đánh bài ngược chiều kim đồng hồ\n"
                + "+ Sau khi bắt đầu, bài sẽ được chia cho mỗi người trong phòng 2 cây và mỗi người sẽ được quyền lựa chọn 1 lá bài ngửa ra, còn 1 lá úp xuống\n"
                + "+ Tố tất cả: cược tất cả tiền bạn có. Số tiền này không vượt quá mức cược tối đa.\n"
                + "+ Theo: Khi bạn nhấn Theo, bạn sẽ cược thêm số tiền bằng với số tiền người trước đã Tố.\n"
                + "+ Úp bỏ: Trong trường hợp bài của bạn quá yếu so với đối phương hoặc bạn muốn bỏ cuộc, bạn có thể sử dụng nút Úp bỏ. Lúc này bạn sẽ bị mất số gold mà mình đã đặt cược.\n"
                + "+ Sau khi mỗi người đã có đủ 5 lá, người có bộ bài lớn nhất sẽ là người thắng\n"
                + "+ Trong trường hợp hai người chơi có bộ bài giống hệt nhau về số, trật tự chất của bài Bridge sẽ quyết định: Bích > Cơ > Rô > Tép/Chuồn";
        luatchoi[4] = "Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n"
                + "- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n"
                + "- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n"
                + "- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n";
        luatchoi[5] = "Bộ bài Game 3 cây Online gồm 36 cây sau khi loại bỏ các quân bài 10, J(bồi), Q(đầm), K(già).\n"
                + "- Số lượng người chơi giới hạn: từ 2 đến 12 người.\n"
                + "- Sau khi người chơi đặt cược, ván bài được bắt đầu.\n"
                + "- Mỗi người chơi được chia lần lượt 3 quân bài ngẫu nhiên, tính tổng điểm 3 lá bài và trừ đi bội số của 10 (lấy phân lẻ) làm kết quả so sánh.\n"
                + "- Nếu điểm bằng nhau sẽ so sánh từng quân bài của hai bên. Trước tiên là so theo chất theo thứ tự Rô, Cơ, Tép, Bích. Sau đó so theo con số của chất, lớn ăn bé. Trường hợp đặc biệt, bài có Át rô là bài có chất cao nhất\n";
        luatchoi[6] = "Người chơi có 60s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh.\n"
                + " Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài.\n"
                + " Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng tương đương với ván bài sập làng.";
        luatchoi[7] = "1. Sơ lược về game:\n"
                + "Sâm là game bài dành cho 2-4 người chơi. Mỗi người sẽ được chia 10 lá bài. Ván bài kết thúc khi có một người hết bài, người thắng ăn hết tiền của những người còn lại.\n"
                + "Trong game Sâm bộ bài không phân biệt chất Cơ, Rô, Tép, Bích.\n"
                + "Bộ bài có giá trị bé đến lớn như sau: 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. 3 là bé nhất, 2 là lớn nhất.\n"
                + "\n"
                + "Các bộ bài trong game Sâm:\n"
                + "-Đôi: 2 quân bài cùng giá trị: 33, 44, 77\n"
                + "-Xám cô:3 cây cùng giá trị: 777\n"
                + "-Sảnh: Có 3 cây trở lên có giá trị liên tiếp: 345, 5678\n"
                + "-Tứ quý: 4 cây cùng giá trị\n"
                + "Chủ bàn sẽ là người đánh trước, nếu không có ai báo sâm. Từ ván thứ 2 trở đi, người thắng ván trước sẽ được đánh trước. Lượt chơi theo ngược chiều kim đồng hồ. Bắt đầu ván bài người chơi được quyền báo Sâm.\n"
                + "\n"
                + "2. Cách đánh\n"
                + "\n"
                + "Những ngươi chơi khác sẽ chặt để cướp lượt hoặc thôi bỏ lượt. Khi người chơi đánh ra 1 lá bài/1 bộ bài, người chơi tiếp theo sẽ phải chặt bằng 1 lá bài/1 bộ bài có giá trị mạnh hơn. Người nào thắng ở lượt đó sẽ bắt đầu đánh lượt mới. Người chơi đã bỏ lượt có thể đánh tiếp nếu chặt được 2.\n"
                + "Người hết bài đầu tiên sẽ thắng.\n"
                + "\n"
                + "3. Luật chặt\n"
                + "Các loại bài giá trị lớn hơn, có thể chặt các loại bài nhỏ hơn\n"
                + "Sảnh QKA,JQKA là lớn nhất. Không có sảnh KA2, QKA2,...\n"
                + "Trường hợp đặc biệt: Tứ quý>2\n"
                + "\n"
                + "4. Báo Sâm\n"
                + "Sau khi chia bài người chơi có thế lựa chọn báo Sâm. Người báo Sâm nhanh nhất sẽ được đánh đầu tiên.\n"
                + "Người báo Sâm, nếu có thể đánh hết lá bài mà không bị ai chặn thì sẽ báo Sâm thành công.\n"
                + "Nếu người báo Sâm bị chặn trước khi hết bài thì sẽ báo Sâm không thành công.\n"
                + "Nếu không báo Sâm thì lượt chơi sẽ bắt đầu từ nhà cái như bình thường.";
        luatchoi[8] = "";
        luatchoi[9] = "";
        // Opens on tab 0, Tiến Lên, which lines up with the highlight that was placed at x 2 with
        // width 80.
        showRules(0);
    }

    /**
     * Only the label text changes; the highlight has already been moved by the caller. An index
     * outside 0 to 9 throws ArrayIndexOutOfBoundsException, because the array holds ten entries.
     */
    private void showRules(int tab) {
        lblContent.setText(luatchoi[tab]);
    }

    /**
     * Must run after all ten buttons exist, since it dereferences each one. It sets the widths
     * that the positioning in initGroup chains from. Every tab is 45 px tall, the same height the
     * title label uses. A changed width here moves every later tab unless the layout is run again.
     */
    public void setTabSizes() {
        btnTienlen.setSize(80, 45);
        btnLieng.setSize(75, 45);
        btnBacay.setSize(78, 45);
        btnMaubinh.setSize(90, 45);
        btnPhom.setSize(78, 45);
        btnPoker.setSize(78, 45);
        btnXito.setSize(75, 45);
        btnSam.setSize(70, 45);
        btnChan.setSize(70, 45);
        btnXocdia.setSize(78, 45);
    }
}
