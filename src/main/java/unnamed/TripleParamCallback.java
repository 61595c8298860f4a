package unnamed;

/**
 * 接口用于三参回调结果
 */
public interface TripleParamCallback<M, T, V> extends BaseListener {

}
