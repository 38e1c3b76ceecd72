/*
 * Password reset form. When the view model's sendMessage LiveData fires, the send button starts a
 * 60-second countdown and an SMS code is requested for the entered account. The submit button
 * checks the four fields in turn. It calls forgetPasword only when all four are filled and both
 * password entries match.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityForgetpasswordBinding;
import com.zenredex.shulianyixia.utils.CountDownTimerUtils;
import com.zenredex.shulianyixia.viewmodels.ForgetPasswordViewModel;

import org.apache.commons.lang.StringUtils;

public class ForgetPasswordActivity extends BaseDatadingActivity<ActivityForgetpasswordBinding, ForgetPasswordViewModel> {
    @Override
    public void initViewObservable() {
        viewModel.sendMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 60000 ms in total with a 1000 ms interval, which gives 60 one-second ticks on
                // the sendMessage button.
                new CountDownTimerUtils(binding.sendMessage, 60000, 1000).start();

                // The code is requested for whatever account text is in the field when the event
                // fires.
                viewModel.sendMessageCode(binding.account.getText().toString());
            }
        });
        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: account, code, password, confirmation, then match. The
                // first one that fails shows its toast and stops the rest, so a tap gives at most
                // one message. For example, a filled account with an empty code shows "验证码不能为空".
                if (StringUtils.isNotEmpty(binding.account.getText().toString())) {
                    if (StringUtils.isNotEmpty(binding.verificationCode.getText().toString())) {
                        if (StringUtils.isNotEmpty(binding.password.getText().toString())) {
                            if (StringUtils.isNotEmpty(binding.resetPassword.getText().toString())) {
                                // An exact String.equals, so case and spaces count: "abc " does
                                // not match "abc".
                                if (binding.resetPassword.getText().toString().equals(binding.password.getText().toString())) {
                                    // Only the account, the code and the first password are sent;
                                    // the confirmation field serves only for the match check.
                                    viewModel.forgetPasword(binding.account.getText().toString(), binding.verificationCode.getText().toString(), binding.password.getText().toString());
                                } else {
                                    viewModel.showToast("密码和重置密码必须一致");
                                }
                            } else {
                                viewModel.showToast("重置密码不能为空");
                            }
                        } else {
                            viewModel.showToast("密码不能为空");
                        }
                    } else {
                        viewModel.showToast("验证码不能为空");
                    }
                } else {
                    viewModel.showToast("账号不能为空");
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
