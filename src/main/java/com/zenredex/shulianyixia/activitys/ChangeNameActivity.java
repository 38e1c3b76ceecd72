/*
 * Lets the user edit their nickname. The field starts with the current nickname from
 * Constant.userVO, and the right title button sends non-empty text to the view model or shows a
 * toast when the field is empty. A clear button beside the field is visible only while the field
 * has focus and holds text; a focus listener and a text watcher keep it in step, and tapping it
 * empties the field.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityChangeNameBinding;
import com.zenredex.shulianyixia.viewmodels.ChangeNameViewModel;

import org.apache.commons.lang.StringUtils;

public class ChangeNameActivity extends BaseDatadingActivity<ActivityChangeNameBinding, ChangeNameViewModel> {

    @Override
    public void initData() {
        binding.userNameText.setText(Constant.userVO.getNickname());
    }

    @Override
    public  int initVariableId(){
        return BR.viewModel;
    }

    @Override
    public void initView(){
        binding.titlebarView.setTitleRightVisable(View.VISIBLE);
        binding.titlebarView.setTitleRight("完成");
        binding.titlebarView.setTitleRightColor(getResources().getColor(R.color.colorBlue));

        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void rightTitleClick() {
                // isNotEmpty checks length only, so text made only of spaces still counts as a
                // name and is sent.
                if(StringUtils.isNotEmpty(binding.userNameText.getText().toString())){
                    viewModel.changeNickName(binding.userNameText.getText().toString());
                }else {
                    viewModel.showToast("昵称不能为空");
                }

            }


            @Override
            public void leftClick() {

            }

            @Override
            public void rightDrawableClick() {

            }
        });

        binding.userNameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    // On gaining focus the button appears only if there is already text. Losing
                    // focus always hides it.
                    if(binding.userNameText.getText().length()>0&&binding.userNameText.isFocused()){
                        binding.resetAccount.setVisibility(View.VISIBLE);
                    }
                }else {
                    binding.resetAccount.setVisibility(View.GONE);
                }
            }
        });
        binding.userNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including the programmatic clear, so emptying the field
                // hides the button and typing into a focused field shows it again.
                if(binding.userNameText.getText().length()>0&&binding.userNameText.isFocused()){
                    binding.resetAccount.setVisibility(View.VISIBLE);
                }else {
                    binding.resetAccount.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.resetAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged, which hides the button by the same
                // rule. The explicit hide here gives the same result directly.
                binding.userNameText.setText("");
                binding.resetAccount.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_name;
    }
}
