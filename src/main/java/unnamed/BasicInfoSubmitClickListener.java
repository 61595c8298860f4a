package unnamed;

import android.view.View;

import com.tools.congcong.view.BasicInformationActivity;

public class BasicInfoSubmitClickListener implements View.OnClickListener {

    public final BasicInformationActivity activity;

    public BasicInfoSubmitClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }


    /**
     * Checks run in order and stop at the first failure, showing one toast. Nothing is submitted
     * unless the ID number is exactly 16 characters long, the email contains '@' and education is
     * not empty.
     */
    @Override
    public void onClick(View view) {
        int length = BasicInformationActivity.getIdCardInput(activity).getText().length();
        if (length != 16){
            ToastQueue.enqueueMessage("Panjang NIK harus 16 bit");
            return;
        }
        String emailText = BasicInformationActivity.getEmailInput(activity).getText().toString();
        if (!emailText.contains("@")){
            ToastQueue.enqueueMessage("Format kotak surat salah");
            return ;
        }
        String eduText = BasicInformationActivity.getEducationInput(activity).getText().toString();
        if (eduText.isEmpty()){
            ToastQueue.enqueueMessage("Pendidikan tidak boleh kosong");
            return ;
        }

        // Name, mother name and address are not checked here and may be empty when copied into the
        // activity.
        BasicInformationActivity.setName(activity, BasicInformationActivity.getNameInput(activity).getText().toString());
        BasicInformationActivity.setMotherName(activity, BasicInformationActivity.getMotherNameInput(activity).getText().toString());
        BasicInformationActivity.setIdCardNo(activity, BasicInformationActivity.getIdCardInput(activity).getText().toString());
        BasicInformationActivity.setAddressDetail(activity, BasicInformationActivity.getAddressInput(activity).getText().toString());
        BasicInformationActivity.setEmail(activity, BasicInformationActivity.getEmailInput(activity).getText().toString());
        // Sex, education, occupation and the province, city and district values are not read from
        // inputs in this method.
        new LoanApplyRequester(activity).submitLoan(BasicInformationActivity.getAmount(activity),
                BasicInformationActivity.getDays(activity),
                BasicInformationActivity.getName(activity),
                BasicInformationActivity.getMotherName(activity),
                BasicInformationActivity.getSexCode(activity),
                BasicInformationActivity.getEducationCode(activity),
                BasicInformationActivity.getOccupationCode(activity),
                BasicInformationActivity.getIdCardNo(activity),
                BasicInformationActivity.getProvince(activity),
                BasicInformationActivity.getCity(activity),
                BasicInformationActivity.getDistrict(activity),
                BasicInformationActivity.getAddressDetail(activity),
                BasicInformationActivity.getEmail(activity));
    }
}
