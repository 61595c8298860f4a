package unnamed;

import android.text.Editable;

/**
 * 可编辑验证器接口
 */
public interface EditableValidator {

    /**
     * 验证编辑框
     *
     * @param editableText 编辑框内容
     * @return 内容是否合法
     */
    boolean validate(Editable editableText);
}
