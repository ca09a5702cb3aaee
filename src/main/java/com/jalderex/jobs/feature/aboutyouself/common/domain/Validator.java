package com.jalderex.jobs.feature.aboutyouself.common.domain;

import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AddressModel;
import com.jalderex.jobs.feature.profile.BooleanAnswer;

public interface Validator {

    /**
     * Lets callers omit the trailing flag argument.
     */
    abstract class DefaultImpls {
        // Applies the default value of the last parameter when bit 0x80 of the mask is set
        public static AboutYourselfValidationResult validate$default(Validator validator, String firstText, String secondText, String thirdText, AddressModel addressModel, String fourthText, String fifthText, BooleanAnswer booleanAnswer, boolean flag, int mask, Object superMarker) {
            // A non-null marker means a super call, which cannot carry default arguments here, so
            // this path always throws.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validate");
            }
            // 128 is bit 7, which maps to the eighth parameter, flag. Other mask bits change
            // nothing because no other parameter has a default.
            if ((mask & 128) != 0) {
                flag = false;
            }
            return validator.validate(firstText, secondText, thirdText, addressModel, fourthText, fifthText, booleanAnswer, flag);
        }
    }

    AboutYourselfValidationResult validate(String firstText, String secondText, String thirdText, AddressModel addressModel, String fourthText, String fifthText, BooleanAnswer booleanAnswer, boolean flag);
}
