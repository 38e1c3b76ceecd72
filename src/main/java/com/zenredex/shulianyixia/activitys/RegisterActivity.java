/*
 * Drives a sign-up form. Requesting a code starts a 60-second countdown on the send button and
 * asks the view model to send a message code to the typed account. The register button checks the
 * four fields in a fixed order, account, code, password, confirmation, then whether confirmation
 * equals password; the first failing check shows its toast and stops, and only when all pass are
 * the values handed to viewModel.forgetPasword.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityRegisterBinding;
import com.zenredex.shulianyixia.utils.CountDownTimerUtils;
import com.zenredex.shulianyixia.viewmodels.RegisterViewModel;

import org.apache.commons.lang.StringUtils;

public class RegisterActivity extends BaseDatadingActivity<ActivityRegisterBinding, RegisterViewModel> {
    @Override
    public void initViewObservable() {
        viewModel.sendMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 60000 ms total ticking every 1000 ms gives 60 one-second steps; it starts before
                // the request regardless of its outcome, and the account is not checked here, so
                // an empty one is still sent.
                new CountDownTimerUtils(binding.sendMessage, 60000, 1000).start();
                viewModel.sendMessageCode(binding.account.getText().toString());
            }
        });

        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks nest in order, e.g. a filled account with an empty code shows "验证码不能为空"
                // (code cannot be empty) and goes no further.
                if (StringUtils.isNotEmpty(binding.account.getText().toString())) {
                    if (StringUtils.isNotEmpty(binding.verificationCode.getText().toString())) {
                        if (StringUtils.isNotEmpty(binding.password.getText().toString())) {
                            if (StringUtils.isNotEmpty(binding.resetPassword.getText().toString())) {
                                // Plain string comparison with no trimming, so a trailing space in
                                // one field makes the two differ.
                                if (binding.resetPassword.getText().toString().equals(binding.password.getText().toString())) {
                                    // All four values, the confirmation included, are passed on.
                                    viewModel.forgetPasword(binding.account.getText().toString(), binding.verificationCode.getText().toString(),
                                            binding.password.getText().toString(), binding.resetPassword.getText().toString());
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
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
