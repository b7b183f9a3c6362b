/*
 * Shows a horizontal carousel of game buttons and reports which game the player picks. The
 * constructor builds one button per entry in the name array, and clicking a button sets
 * game.gameID and sends it to the server. Swipes, pans, flings and the two arrow buttons all go
 * through onLeft/onRigh, which queue steps that move currentIndex with wrap-around and call
 * setAllMybuton to re-lay the three visible buttons. All movement runs as scene2d actions on this
 * group, so each new gesture clears any steps still queued. MainGame.isPan is cleared on touch
 * down and set once the carousel moves.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.MenuStage;
import com.ralvelio.jqkpro.statics.GameID;

public class ChooseGame extends Group {

    private MainGame game;
    MyButton btn_back;
    MyButton btn_next;
    private float W;
    private float H;
    /**
     * One button per game name, indexed by carousel position; only three of them are attached to
     * the group at a time.
     */
    private MyGameButton myListButtonGame[];
    /**
     * The three x slots (left, centre, right) that setAllMybuton moves the visible buttons into.
     */
    private float[] xButton;
    private float yButton;
    /**
     * Index of the button that setAllMybuton places in the right-hand slot; the centre slot holds
     * backButton(currentIndex).
     */
    private int currentIndex = 0;
    /**
     * Set on touch down and cleared after the first pan step or on touch up, so a drag steps at
     * most once on its first movement.
     */
    private boolean isDown;
    private ActorGestureListener actorGestureListener;

    public ChooseGame(final MainGame game) {
        this.game = game;
        String[] btn = new String[]{
                "Tien_Len",
                "Phom",
                "Poker", "Xi_to", "Lieng", "3Cay", "Mau_Binh", "samloc", "Xocdia",
                "Chan"
        };
        // The group is 800 by 250, so W sets where the slots are centred.
        this.H = 250f;
        this.W = 800f;
        this.setSize(W, H);
        // create button

        this.myListButtonGame = new MyGameButton[btn.length];

        // The loop variable is copied into the final id because the anonymous click handler needs
        // an effectively final value.
        for (int i = 0; i < btn.length; i++) {

            final int id = i;
            // Array index i is the carousel position, not the game ID. The switch maps it to
            // game.gameID, so position 0 ("Tien_Len") sends TLMN and position 2 ("Poker") sends POKER.
            myListButtonGame[i] = new MyGameButton(ResourceManager.shared().atlasThanbai.findRegion(btn[i])) {
                @Override
                public void precessClicked() {
                    System.out.println("idgame: " + id);
                    switch (id) {
                        case 0:
                            game.gameID = GameID.TLMN; // Tiến Lên
                            break;
                        case 1:
                            game.gameID = GameID.PHOM; // Phom
                            break;
                        case 2:
                            game.gameID = GameID.POKER; // Pocker
                            break;
                        case 3:
                            game.gameID = GameID.XITO; // Xì tố
                            break;
                        case 4:
                            game.gameID = GameID.LIENG; // Liêng
                            break;
                        case 5:
                            game.gameID = GameID.BACAY; // Ba cây
                            break;
                        case 6:
                            game.gameID = GameID.MAUBINH; // Mậu Binh
                            break;
                        case 7:
                            game.gameID = GameID.SAM; // SamLoc
                            break;
                        case 8:
                            game.mainScreen.dialogThongBao.onShow("Game chưa phát triển");  // xoc dia
                            break;
                        case 9:
                            game.mainScreen.dialogThongBao.onShow("Game chưa phát triển");  // Chan
                            break;

                        default:
                            break;
                    }
                    // For positions 8 and 9 the waiting dialog is shown and hidden again at once,
                    // so only the notice stays up and nothing is sent. For the other positions the
                    // chosen ID is sent as a single byte.
                    game.mainScreen.dialogWaitting.onShow();
                    if (id == 8 || id == 9) {
                        game.mainScreen.dialogWaitting.onHide();
                    } else {
                        SendData.onSendGameID((byte) game.gameID);
                    }
                }
            };
            // The origin is centred so the 0.6 and 1.0 scale actions shrink each button around its
            // middle rather than its corner.
            myListButtonGame[i].setOrigin(myListButtonGame[i].getWidth() / 2, myListButtonGame[i].getHeight() / 2);
            this.addActor(myListButtonGame[i]);

        }
        // vị trí buton
        float wButton = myListButtonGame[0].getWidth();
        // x button 0
        float wMid = W / 2 - wButton / 2;
        // With W = 800 and a button 200 wide, wMid = 300, so the slots are x = 100, 300 and 500,
        // all at y = 0.
        this.xButton = new float[3];
        xButton[0] = wMid - wButton;
        xButton[1] = wMid;
        xButton[2] = wMid + wButton;
        this.yButton = 0f;
        addGes();

        // Every button starts stacked in the centre slot, so the first layout slides the side
        // buttons out from the middle.
        for (int i = 0; i < myListButtonGame.length; i++) {
            myListButtonGame[i].setX(xButton[1]);
        }
        setForcus(0);
        // setAllMybuton(2, true) puts button 0 left, button 1 in the centre and button 2 right.
        currentIndex = 2;
        setAllMybuton(currentIndex, true);
        // The arrow placed on the right side calls onLeft, which steps the index backward.
        btn_next = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backMenu")) {
            @Override
            public void precessClicked() {
                onLeft();
                MainGame.isPan = true;
            }
        };
        btn_back = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backMenu")) {
            @Override
            public void precessClicked() {
                onRigh();
                MainGame.isPan = true;
            }
        };
        // The shared arrow image is turned 180 degrees for the right-hand arrow. Both arrows sit
        // 17 units in from the group's edges at y = H / 2 + 90 = 215.
        btn_next.rotateImage(180);
        btn_next.setPosition(800f - btn_next.getWidth() - 17, H / 2 + 90);
        btn_back.setPosition(17, btn_next.getY());
    }

    /**
     * The arrows are added to the menu stage, not to this group, so their positions are read in
     * the stage's coordinates.
     */
    public void addB(MenuStage menu) {
        menu.addActor(btn_back);
        menu.addActor(btn_next);
    }

    private void addGes() {
        actorGestureListener = new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {

            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX,
                            float deltaY) {

                // xTouch is the anchor x: a drag of more than 250 units past it takes one step and
                // moves the anchor to the current x. A long drag therefore steps once per 250
                // units.
                if (x - xTouch > 250) {
                    xTouch = x;
                    isDown = false;
                    onLeft();
                    MainGame.isPan = true;
                } else if (xTouch - x > 250) {
                    isDown = false;
                    onRigh();
                    MainGame.isPan = true;
                    xTouch = x;
                }
                // The first pan event after touch down also steps once, in the direction of
                // deltaX, no matter how small the movement is.
                if (isDown) {
                    if (deltaX > 0) {
                        isDown = false;
                        onLeft();
                        MainGame.isPan = true;
                    } else if (deltaX < 0) {

                        isDown = false;
                        onRigh();
                        MainGame.isPan = true;
                    }
                }
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY,
                              int button) {
                // Each 800 units of fling speed adds one step. For example, velocityX = 2000 gives
                // n = 2 backward steps. A fling slower than 800, or a velocityX of exactly 0,
                // gives n = 0, and no step runs.
                if (velocityX > 0) {
                    int n = (int) velocityX / 800;
                    onLeft(n);
                    MainGame.isPan = true;
                } else {
                    int n = (int) -velocityX / 800;
                    onRigh(n);
                    MainGame.isPan = true;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {

                super.touchUp(event, x, y, pointer, button);
                isDown = false;
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer,
                                  int button) {
                super.touchDown(event, x, y, pointer, button);

                // Clearing actions here stops fling steps still queued from an earlier gesture.
                // xTouch becomes the anchor for the pan thresholds.
                isDown = true;
                MainGame.isPan = false;
                clearActions();
                xTouch = x;
            }

        };
        this.addListener(actorGestureListener);
    }

    // pan trai
    private void onLeft(int n) {
        // Each of the n steps moves the index back once and then waits 0.2 s, so n = 3 takes about
        // 0.6 s. Any previous queue is cleared first.
        this.clearActions();
        Action actions[] = new Action[n];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {

                    currentIndex = backButton(currentIndex);
                    setAllMybuton(currentIndex, false);

                }
            }), Actions.delay(0.2f));
        }
        this.addAction(Actions.sequence(actions));

    }

    // pan phai
    private void onRigh(int n) {
        this.clearActions();
        Action actions[] = new Action[n];

        for (int i = 0; i < actions.length; i++) {
            actions[i] = Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    currentIndex = nextButton(currentIndex);
                    setAllMybuton(currentIndex, true);
                }
            }), Actions.delay(0.2f));
        }

        this.addAction(Actions.sequence(actions));

    }

    // nut trai
    private void onLeft() {
        // The step runs as an action, so it takes effect on the group's next act and can be
        // cancelled by clearActions before that.
        this.clearActions();
        this.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                currentIndex = backButton(currentIndex);
                setAllMybuton(currentIndex, false);
            }
        }));


    }

    // nut phai
    private void onRigh() {
        this.clearActions();
        this.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                currentIndex = nextButton(currentIndex);
                setAllMybuton(currentIndex, true);
            }
        }));


    }

    // chỉ của butot tiếp theo
    private int nextButton(int index) {
        // The index wraps at both ends: with 10 buttons, nextButton(9) is 0 and backButton(0) is
        // 9.
        if (index == myListButtonGame.length - 1) {
            return 0;
        } else {
            return index + 1;
        }

    }

    // chỉ của butot trước
    private int backButton(int index) {
        if (index == 0) {
            return myListButtonGame.length - 1;
        } else {
            return index - 1;
        }

    }

    // set vị trí buttle moi

    private void setAllMybuton(int index, boolean isRigh) {

        // indexbutton[0..2] are the buttons for the left, centre and right slots:
        // backButton(backButton(index)), backButton(index) and index. Only these three are
        // re-added after every button is removed, so only they are drawn and take input.
        setForcus(index);
        int indexbutton[] = new int[]{
                backButton(backButton(index)), backButton(index), index,
                nextButton(index),
                nextButton(nextButton(index)),
                nextButton(nextButton(nextButton(index))),
                nextButton(nextButton(nextButton(nextButton(index)))),
                nextButton(nextButton(nextButton(nextButton(nextButton(index))))),

        };
        float scale[] = new float[]{0.6f, 1f, 0.6f};
        // ẩn 2 cai ngoai frm
        myListButtonGame[(nextButton(nextButton(nextButton(index))))].remove();
        myListButtonGame[nextButton(nextButton(nextButton(nextButton((index)))))].remove();
        // cho acs nut an

        for (int i = 0; i < myListButtonGame.length; i++) {
            // Every button gets setMo(true) before the three visible ones are animated.
            myListButtonGame[i].remove();
            myListButtonGame[i].setMo(true);

        }

        // Each visible button moves to slot i and scales to 0.6, 1 or 0.6 over 0.3 s. Its earlier
        // actions are cleared so overlapping steps do not fight.
        for (int i = 0; i < 3; i++) {
            // action mvt
            myListButtonGame[indexbutton[i]].clearActions();
            myListButtonGame[indexbutton[i]].addAction(
                    Actions.sequence(
                            Actions.parallel(
                                    (Actions.moveTo(xButton[i], yButton, 0.3f)),
                                    Actions.scaleTo(scale[i], scale[i], 0.3f)
                            ),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Each of the three finished moves calls setMo(false) on the
                                    // centre button only, so the side buttons keep setMo(true).
                                    myListButtonGame[indexbutton[1]].setMo(false);
                                }
                            })
                    )
            );
        }
        // Actors added later draw on top. Stepping forward adds the right, then left, then centre
        // button, leaving the centre on top. Stepping back adds left, centre, then right, leaving
        // the right button on top.
        if (isRigh) {
            this.addActor(myListButtonGame[indexbutton[2]]);
            this.addActor(myListButtonGame[indexbutton[0]]);
            this.addActor(myListButtonGame[indexbutton[1]]);

        } else {
            this.addActor(myListButtonGame[indexbutton[0]]);
            this.addActor(myListButtonGame[indexbutton[1]]);
            this.addActor(myListButtonGame[indexbutton[2]]);

        }

    }

    /**
     * Anchor x of the current drag, set on touch down and moved after each 250-unit pan step.
     */
    float xTouch;

    private void setForcus(int pos) {
    }

}
