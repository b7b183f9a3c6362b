/*
 * Dialog around a GroupNhapSDT panel. It forwards show calls and avatar choices straight to that
 * panel.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogNhapSDT extends BaseDialog {

	public DialogNhapSDT(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNhapSDT(mainGame, this);
	}
	
	/**
	 * Runs the panel's own onShow synchronously, then schedules the base dialog show.
	 */
	@Override
	public void onShow() {
		((GroupNhapSDT) groupDialog).onShow();
		super.onShow();
	}
	
	public void setAva(int id){
		((GroupNhapSDT) groupDialog).setAva(id);
	}
	
	public void setAvata(byte[] data){
		((GroupNhapSDT) groupDialog).setAvata(data);
	}
}
