/*
 * Builds a reward-exchange screen. Two tabs each rebuild a scrolling grid of gift tiles, one from
 * BaseInfo's scratch-card list and one from its item list. Tapping a tile compares the player's
 * money with the gift's balance plus price. It either shows a notice, or shows a confirmation that
 * sends the gift request when Res.onClickOk is set. onShow opens the card tab, and initGroup must
 * have built the tabs first. locMenhGia sets the visibility of five denomination buttons from the
 * values that getMenhGia collects for "VMS" cards.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.DauGia;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupDoiThuong extends BaseGroup 
{
	private Image bkg,line;
	private MyButton btnClose,btn_vat_pham,btn_the_cao;
	private ScrollPane scrollPane;
	private TextButton btnThe20,btnThe50,btnThe100,btnThe200,btnThe500;
	ArrayList<DauGia> arrDauGia=new ArrayList<DauGia>();
	/**
	 * Shared loader that receives each tile's logo Image and the gift's link.
	 */
	private HttpImageNew http=new HttpImageNew();
	
	public GroupDoiThuong(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void onShow() 
	{
        init(true);
        // Redraws the card tab as the selected one, with a white tint, after init has set the tab
        // states.
        btn_the_cao.setDisabled(true,Color.WHITE);
	}
	@Override
	public void initGroup() 
	{
		// The shared backdrop is centred over the group and drawn behind the frame.
		Image img=new Image(ResourceManager.shared().bkgchung);
		addActor(img);
		bkg=new Image(ResourceManager.shared().atlasThanbai.findRegion("khung1"));
		line=new Image(ResourceManager.shared().atlasThanbai.findRegion("lineDoc2"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		img.setPosition(getWidth()/2-img.getWidth()/2,getHeight()/2-img.getHeight()/2);
		// The frame moves 50 px down after the group takes its size, which leaves room above it
		// for the tab row.
		bkg.setY(-50);
		
		Label title=new Label("ĐỔI THƯỞNG",ResourceManager.shared().lblStyleTahoma24);
		title.setColor(Color.WHITE);
		// The title ignores touches so that it cannot swallow taps near the close button.
		title.setTouchable(Touchable.disabled);
		// A full-width label with centre alignment centres the title across the group.
		title.setWidth(getWidth());
		title.setAlignment(Align.center);
		addActor(title);
		
		btn_vat_pham=new MyButton("VẬT PHẨM",ResourceManager.shared().atlasThanbai.findRegion("btnRed2")) {
			
			@Override
			public void precessClicked() {
				btn_vat_pham.setSize(btn_vat_pham.getWidth(),btn_vat_pham.getHeight());
			    // Rebuilds the grid from the item gifts, then marks this tab as the selected one.
			    init(false);
			    btn_vat_pham.setDisabled(true,Color.WHITE);
			}
		};
	    // While a tab is disabled, meaning selected, it shows the btnRed texture instead of
	    // btnRed2.
	    btn_vat_pham.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btnRed")));
	    btn_the_cao=new MyButton("THẺ CÀO",ResourceManager.shared().atlasThanbai.findRegion("btnRed2")) {
			
			@Override
			public void precessClicked() {
				btn_the_cao.setSize(btn_vat_pham.getWidth(),btn_vat_pham.getHeight());
				init(true);
				btn_the_cao.setDisabled(true,Color.WHITE);
			}
	    };
	    btn_the_cao.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btnRed")));
	    btnClose=new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backButton")) {
			
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		line.setHeight(btn_the_cao.getHeight());
		// The separator is placed from btn_the_cao's right edge before that tab is moved. This
		// lines up because the tab then moves to bkg.getX(), which stays 0 since only the frame's
		// y changed.
		line.setPosition(btn_the_cao.getX(Align.right), bkg.getY(Align.top));
		btn_the_cao.setPosition(bkg.getX(), bkg.getY(Align.top));
		// The item tab starts 1 px right of the separator, on the same row as the card tab.
		btn_vat_pham.setPosition(line.getX(Align.right)+1, btn_the_cao.getY());
		// The back button sits 28 px in from the backdrop's left edge and 10 px below its top. The
		// title row is aligned 3 px above it.
		btnClose.setPosition(img.getX()+28, img.getY()+img.getHeight()-btnClose.getHeight()-10);
		title.setPosition(0, btnClose.getY()+3);
		addActor(btn_the_cao);
		addActor(line);
		addActor(btn_vat_pham);
		addActor(btnClose);
		// The scratch-card denominations that locMenhGia shows or hides.
		TextButton.TextButtonStyle styleMenhGia = new TextButton.TextButtonStyle();
		styleMenhGia.font = ResourceManager.shared().fonttahoma18;
		btnThe20 = new TextButton("20.000", styleMenhGia);
		btnThe50 = new TextButton("50.000", styleMenhGia);
		btnThe100 = new TextButton("100.000", styleMenhGia);
		btnThe200 = new TextButton("200.000", styleMenhGia);
		btnThe500 = new TextButton("500.000", styleMenhGia);
	}

	/**
	 * Rebuilds the gift grid: true lists scratch cards, false lists items. It also sets the two
	 * tabs so that exactly one is disabled.
	 */
	private void init(boolean thecao)
	{
		mainGame.removeActor(scrollPane);
	    final int col=5;
	    btn_the_cao.setSize(btn_the_cao.getWidth(),btn_the_cao.getHeight());
		btn_the_cao.setDisabled(thecao, true);
		btn_vat_pham.setDisabled(!thecao, true);
		Table table = new Table();
		// Each cell gets 5 px padding around the table and 5 px spacing between cells.
		table.pad(5).defaults().expandY().space(5);
		int count=0;
		if(thecao)
			count=BaseInfo.gI().giftTheCao.size();
		else
			count=BaseInfo.gI().giftPhanQua.size();
		for (int j = 0; j < count; j++)
		{
			// A new row starts before indices 0, 5, 10 and so on. For example, 12 gifts give rows
			// of 5, 5 and 2.
			if (j % col == 0)
				table.row();
			Group group = new Group();
			// Declared final so that the tile's click handler and confirm listener can capture
			// this gift.
			final GiftInfo gift;
			if(thecao)
				gift=BaseInfo.gI().giftTheCao.get(j);
			else
				gift=BaseInfo.gI().giftPhanQua.get(j);
			final MyButton bkgRow=new MyButton(ResourceManager.shared().atlasThanbai.findRegion("khung_chua_thong_tin_thuong")) {
				
				@Override
				public void precessClicked() {
					// The exchange is refused below balance plus price, the sum the message quotes,
					// for example 100,000 + 20,000 = 120,000 Xu.
					if(BaseInfo.gI().mainInfo.money<gift.balance+gift.price)
					{
						long money=gift.balance+gift.price;
						mainGame.mainScreen.dialogThongBao.onShow("Bạn cần phải có ít nhất " +BaseInfo.formatMoney(money) +" Xu để đổi lấy phần quà này");
					}
					else
					{
						// The confirmation quotes only the price. On dismissal the request is sent
						// only if Res.onClickOk is true; otherwise nothing happens.
						mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn đổi " + BaseInfo.formatMoney(gift.price) + " Xu lấy "+gift.name, "",
	        				    new ChildScrListener()
	        				    {
	        						
	        						@Override
	        						public void onChildScrDismiss()
	        						{
	        							if(Res.onClickOk){
	        								SendData.onSendGift(gift.id, gift.price);
	        								}
	        						}
	        					});
					}
				}
			};
			bkgRow.setPosition(0, 0);
			Image img_nen=new Image(ResourceManager.shared().atlasThanbai.findRegion("Khung_chua_thong_tin_the_nap"));
			// The inner frame is centred horizontally, 5 px below the tile's top. It ignores
			// touches so that taps reach bkgRow.
			img_nen.setPosition(bkgRow.getWidth()/2-img_nen.getWidth()/2,bkgRow.getHeight()-img_nen.getHeight()-5);
			img_nen.setTouchable(Touchable.disabled);
			bkgRow.addActor(img_nen);
			group.addActor(bkgRow);
            // A logo is added only when the gift has a non-empty link. Both branches give it the
            // same bounds: 5 px side insets and 25 px from the bottom, which leaves room for the
            // price.
            if(gift.links.length()>0)
            {
            	final Image logo=new Image();
            	logo.setTouchable(Touchable.disabled);
            	http.requestGift(gift.links, logo);
            	if(thecao)
            	{
			         logo.setPosition(bkgRow.getX()+5, bkgRow.getY()+25);
			         logo.setSize(bkgRow.getWidth()-10, bkgRow.getHeight()-30);
            	}
		         else
		         {
		        	logo.setPosition(bkgRow.getX()+5, bkgRow.getY()+25);
		        	logo.setSize(bkgRow.getWidth()-10, bkgRow.getHeight()-30);
		         }
            	logo.setTouchable(Touchable.disabled);
            	group.addActor(logo);
            }
            // The price label spans the tile's width, centred along its bottom, with a "Xu"
            // suffix.
            Label lblMoney=new Label(BaseInfo.formatMoney(gift.price)+" Xu",ResourceManager.shared().lblStyleArial18);
            lblMoney.setTouchable(Touchable.disabled);
            lblMoney.setWidth(bkgRow.getWidth());
            lblMoney.setPosition(0, 0);
            lblMoney.setWrap(true);
            lblMoney.setAlignment(Align.center);
            group.addActor(lblMoney);
	     	// The group takes the tile's size, which the table uses as this cell's size.
	     	group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
	    	table.add(group);
	    }
		scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		// The pane keeps 20 px margins on each side inside the frame. It starts 15 px up and ends
		// 10 px below the frame's top, and scrolls only vertically.
		scrollPane.setSize(bkg.getWidth()-40, bkg.getHeight()-25);
		scrollPane.setPosition(bkg.getX()+20, bkg.getY()+15);
		addActor(scrollPane);
	}
	/**
	 * Shows each denomination button only if at least one "VMS" card of exactly that value exists.
	 * For example, the values [20000, 100000] show the 20.000 and 100.000 buttons and hide the
	 * other three. Values other than these five have no effect.
	 */
	public void locMenhGia()
	{
		boolean is20=false;
		boolean is50=false;
		boolean is100=false;
		boolean is200=false;
		boolean is500=false;
		for(int i=0;i<getMenhGia().size();i++)
		{
			// Each element is a Long compared with an int literal, so it is unboxed and compared
			// by numeric value.
			if(getMenhGia().get(i)==20000)
			{
				is20=true;
			}
			if(getMenhGia().get(i)==50000)
			{
				is50=true;
			}
			if(getMenhGia().get(i)==100000)
			{
				is100=true;
			}
			if(getMenhGia().get(i)==200000)
			{
				is200=true;
			}
			if(getMenhGia().get(i)==500000)
			{
				is500=true;
			}
		}
		if(is20)
		{
			btnThe20.setVisible(true);
		}
		else
			btnThe20.setVisible(false);
		
		if(is50)
		{
			btnThe50.setVisible(true);
		}
		else
			btnThe50.setVisible(false);
		
		if(is100)
		{
			btnThe100.setVisible(true);
		}
		else
			btnThe100.setVisible(false);
		if(is200)
		{
			btnThe200.setVisible(true);
		}
		else
			btnThe200.setVisible(false);
		if(is500)
		{
			btnThe500.setVisible(true);
		}
		else
			btnThe500.setVisible(false);
		
	}
	// Card values of the "VMS" carrier's scratch-card gifts; null when no card gifts are loaded.
	public ArrayList<Long> getMenhGia()
	{
		ArrayList<Long> menhgia=new ArrayList<Long>();
		// A null card list yields null instead of an empty list.
		if(BaseInfo.gI().giftTheCao==null)
		{
			menhgia=null;
		}
		else
		{
		for(int i=0;i<BaseInfo.gI().giftTheCao.size();i++)
		{
			// Matches the telco name exactly and case-sensitively, and collects the card's cost
			// field rather than its exchange price.
			if(BaseInfo.gI().giftTheCao.get(i).telco.equals("VMS"))
			{
				menhgia.add(BaseInfo.gI().giftTheCao.get(i).cost);
			}
		}
		}
		return menhgia;
	}
}
