/*
 * Handles every click on the withdrawal screen, branching on the view id. The three section clicks
 * choose a channel: each sets payMethod, relabels the inputs and amount buttons, clears both
 * inputs and cancels any amount pick. The three amount buttons set amount and the static
 * initialized flag. The amount buttons read payMethod, so it must already be set when they are
 * clicked. btEx copies the inputs into fragment fields and checks them in a fixed order. Only when
 * every check passes does it call startRefresh.
 */
package com.seltanix.hbhunter;

import android.view.View;
import android.widget.Toast;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.WithdrawChannel;

/**
 * 单击事件
 */
class WithdrawClickListener implements View.OnClickListener {
    final EarnFragment activity;

    WithdrawClickListener(EarnFragment n1) {
        this.activity = n1;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // A channel click clears initialized and repaints all three amount buttons white. An
            // amount picked under the previous channel therefore cannot be submitted until a new
            // pick is made, although amount keeps its old number.
            case R.id.linearLayout110:
                EarnFragment.initialized = false;
                // Exactly one section and its label take bottomtab_press; the other two sections
                // go white and their labels black. The other two cases mirror this.
                activity.sectionFour.setBackgroundColor(activity.getResources().getColor(R.color.bottomtab_press));
                activity.sectionFive.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.guideSection.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.alipayText.setTextColor(activity.getResources().getColor(R.color.bottomtab_press));
                activity.qbiText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.phoneBillText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.inputOne.setText("");
                activity.inputTwo.setText("");
                activity.inputOne.setHint(R.string.str_pls_input_zfb_account);
                activity.inputTwo.setHint(R.string.str_pls_input_zfb_name);
                // Button labels are in yuan for ZFB and HF and in ge for QB. The amount buttons
                // always assign 200, 500 and 1000, whichever channel is chosen.
                activity.choice1Button.setText(R.string.str_200_yuan);
                activity.choice2Button.setText(R.string.str_500_yuan);
                activity.choice3Button.setText(R.string.str_1000_yuan);
                activity.payMethod = WithdrawChannel.ZFB;
                // needText goes back to its zero prompt until an amount is picked.
                activity.needText.setText(R.string.str_need_zero);
                activity.choice1Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice2Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice3Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;

            case R.id.linearLayout111:
                EarnFragment.initialized = false;
                activity.sectionFour.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.sectionFive.setBackgroundColor(activity.getResources().getColor(R.color.bottomtab_press));
                activity.guideSection.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.alipayText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.qbiText.setTextColor(activity.getResources().getColor(R.color.bottomtab_press));
                activity.phoneBillText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.inputOne.setText("");
                activity.inputTwo.setText("");
                // For QB the second field asks for the same QQ number again; btEx requires the two
                // fields to be equal.
                activity.inputOne.setHint(R.string.str_pls_input_qq);
                activity.inputTwo.setHint(R.string.str_pls_input_qq_again);
                activity.choice1Button.setText(R.string.str_200_ge);
                activity.choice2Button.setText(R.string.str_500_ge);
                activity.choice3Button.setText(R.string.str_1000_ge);
                activity.payMethod = WithdrawChannel.QB;
                activity.needText.setText(R.string.str_need_zero);
                activity.choice1Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice2Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice3Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;
            case R.id.linearLayout112:
                EarnFragment.initialized = false;
                activity.sectionFour.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.sectionFive.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.guideSection.setBackgroundColor(activity.getResources().getColor(R.color.bottomtab_press));
                activity.alipayText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.qbiText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.phoneBillText.setTextColor(activity.getResources().getColor(R.color.bottomtab_press));
                activity.inputOne.setText("");
                activity.inputTwo.setText("");
                // For HF the second field repeats the phone number and is compared at submit, like
                // QB.
                activity.inputOne.setHint(R.string.str_pls_input_phone);
                activity.inputTwo.setHint(R.string.str_pls_input_phone_again);
                activity.choice1Button.setText(R.string.str_200_yuan);
                activity.choice2Button.setText(R.string.str_500_yuan);
                activity.choice3Button.setText(R.string.str_1000_yuan);
                activity.payMethod = WithdrawChannel.HF;
                activity.needText.setText(R.string.str_need_zero);
                activity.choice1Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice2Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice3Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;
            // Picking an amount sets initialized to true, which submit requires. amount is both
            // the amount sent and the minimum balance needed.
            case R.id.btchoice1:
                // initialized is static, so a pick made in one EarnFragment instance is visible to
                // any other.
                EarnFragment.initialized = true;
                activity.choice1Button.setBackgroundResource(R.drawable.bg_ex_selected);
                activity.choice2Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice3Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                if (activity.payMethod.equals(WithdrawChannel.QB)) {
                    // payLabel is placed before the need text. QB uses the plain count string,
                    // while ZFB and HF use the "need" variant of the yuan string.
                    activity.needText.setText(activity.payLabel + activity.getResources().getString(R.string.str_200_ge));
                } else {
                    activity.needText.setText(activity.payLabel + activity.getResources().getString(R.string.str_200_yuan_need));
                }

                activity.amount = 200d;
                // Called after amount is assigned, so the refresh sees the new amount.
                activity.refreshExchangeButton();
                break;
            // Same as btchoice1, with 500 as the amount and its matching labels.
            case R.id.btchoice2:
                EarnFragment.initialized = true;
                activity.choice1Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice2Button.setBackgroundResource(R.drawable.bg_ex_selected);
                activity.choice3Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                if (activity.payMethod.equals(WithdrawChannel.QB)) {
                    activity.needText.setText(activity.payLabel + activity.getResources().getString(R.string.str_500_ge));
                } else {
                    activity.needText.setText(activity.payLabel + activity.getResources().getString(R.string.str_500_yuan_need));
                }

                activity.amount = 500d;
                activity.refreshExchangeButton();
                break;
            // Same as btchoice1, with 1000 as the amount and its matching labels.
            case R.id.btchoice3:
                EarnFragment.initialized = true;
                activity.choice1Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice2Button.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.choice3Button.setBackgroundResource(R.drawable.bg_ex_selected);
                if (activity.payMethod.equals(WithdrawChannel.QB)) {
                    activity.needText.setText(activity.payLabel + activity.getResources().getString(R.string.str_1000_ge));
                } else {
                    activity.needText.setText(activity.payLabel + activity.getResources().getString(R.string.str_1000_yuan_need));

                }
                activity.amount = 1000d;
                activity.refreshExchangeButton();
                break;
            // The two launch buttons open other activities in a new task and leave the withdrawal
            // state untouched.
            case R.id.btTry:
                ActivityLauncher.startActivityNewTask(activity.context, "com.seltanix.hbhunter.activity.AppSignActivityNew");
                break;

            case R.id.btInvite:
                ActivityLauncher.startActivityNewTask(activity.context, "com.seltanix.hbhunter.activity.FaHongbaoActivity");
                break;
            case R.id.btEx:
                // The inputs are copied into fields first because WithdrawRequestTask reads
                // target and realName from the fragment, not from the views.
                activity.target = activity.inputOne.getText().toString();
                activity.realName = activity.inputTwo.getText().toString();

                // While insufficient is true, a submit click does nothing and shows no toast.
                if (activity.insufficient) {
                } else {

                    // Checks run in order: empty account, no amount picked, empty second field,
                    // mismatch for non-ZFB, short ZFB account, then balance. The first one to fail
                    // shows its toast and breaks out of the switch. Example: QB with "12345" and
                    // "12346" passes the first three checks and stops at the mismatch.
                    if ("".equals(activity.target)) {
                        Toast.makeText(activity.context, activity.getResources().getString(R.string.str_no_empty_account), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (EarnFragment.initialized == false) {
                        Toast.makeText(activity.context, activity.getResources().getString(R.string.str_pls_choose_amount), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // An empty second field reuses the verify-account message rather than a
                    // message of its own.
                    if ("".equals(activity.realName)) {
                        Toast.makeText(activity.context, activity.getResources().getString(R.string.str_pls_verify_account), Toast.LENGTH_SHORT).show();
                        break;
                    }
//                    防止误操作：1.输入两遍账号是否相同 2.输入的账号不能小于5位数
                    if (!activity.target.equals(activity.realName) && !activity.payMethod.equals(WithdrawChannel.ZFB)) {
                        Toast.makeText(activity.context, activity.getResources().getString(R.string.str_pls_verify_account), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // For ZFB the two fields hold an account and a name (see the hints), so they
                    // are not compared. Instead the account must be at least 5 characters.
                    if ((activity.payMethod.equals(WithdrawChannel.ZFB) && activity.target.length() < 5)) {
                        Toast.makeText(activity.context, activity.getResources().getString(R.string.str_pls_detect_invalid_account), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // balance is a string, parsed again on every submit. If the balance is
                    // below the pick, for example 150 against 200, the button changes text and
                    // colour and nothing is sent.
                    if (Double.valueOf(AppConfig.balance) < activity.amount) {
                        activity.exchangeButton.setText(activity.getResources().getString(R.string.str_balance_no));
                        activity.exchangeButton.setBackgroundColor(activity.getResources().getColor(R.color.listview_divider));
                        break;
                    }
                    // Reached only when every check has passed. By this point payMethod, target,
                    // realName and amount, the fields WithdrawRequestTask reads, are all set.
                    activity.startRefresh();
                }
                break;
        }
    }
}
