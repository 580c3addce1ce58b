/*
 * Account cancellation screen: onCreate wires a back button, a link that opens
 * AccountCancellationAgreement, and a confirm button that opens a confirmation dialog only after
 * the radio button is checked. showDialog builds one listener per dialog button and passes them,
 * with their labels, to showInfoDialog. showInfoDialog builds and shows a CancellationDialog
 * through its Builder.
 */
package com.mt.mito.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.activity.login.adapter.CheckRadioButton;
import com.mt.mito.activity.mine.adapter.CancellationDialog;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.utils.Utils;

public class AccountCancellation  extends AppCompatActivity {
    private ImageButton back;
    private CheckRadioButton radioButton;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_cancellation);
        Utils.toolInit(this);
        radioButton = findViewById(R.id.radio_button);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.confirmCancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the radio button is unchecked, a short toast asks the user to accept the
                // cancellation agreement first, and no dialog opens.
                if(radioButton.isChecked()){
                    showDialog();
                }else{
                    Toast.makeText(v.getContext(),"请先同意用户注销协议",Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountCancellation.this, AccountCancellationAgreement.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Pairs the label 取消 (cancel) with the first listener and 确认 (confirm) with the second, then
     * hands all four to showInfoDialog.
     */
    private void showDialog() {

        View.OnClickListener onCancelClickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AccountCancellation.this);
                AlertDialog dialog1 = builder.show();
                dialog1.dismiss();
            }
        };

        View.OnClickListener onConfirmClickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
       showInfoDialog("取消", onCancelClickListener, "确认", onConfirmClickListener);

    }



    /**
     * Passes the cancel label and listener, then the confirm label and listener, to
     * CancellationDialog.Builder. create() then builds the dialog and show() displays it. How the
     * buttons look and whether a click also closes the dialog is decided inside
     * CancellationDialog.
     */
    protected void showInfoDialog(String cancel,
                                  View.OnClickListener onClickListenerCancel, String confirm,
                                  View.OnClickListener onClickListenerConfirm
    ) {

        CancellationDialog.Builder builder = new CancellationDialog.Builder(this);
        builder.setButtonCancel(cancel, onClickListenerCancel);
        builder.setButtonConfirm(confirm, onClickListenerConfirm);
        CancellationDialog customDialog = builder.create();
        customDialog.show();
    }


}
