package unnamed;

/**
 * One DataMatrix encodation: writes codewords for the characters from state.pos on, and signals a
 * change of encodation when it stops.
 */
public interface ModeEncoder {
    void encode(EncoderContext state);
}
