package unnamed

/**
 * Switch for debug logging.
 */
public object DebugFlags {
     /**
      * Constant false, so every log guarded by isDebug() is skipped.
      */
     val DEBUG:Boolean =false
    public  fun isDebug():Boolean{
        return DEBUG
    }
}
