/*
 * Formatter for a JFormattedTextField that keeps the typed text as the value and installs a
 * document filter that limits the field to at most ten decimal digits. Swing asks the formatter
 * for its filter, and each insert or replace edit goes through the inner filter. The filter works
 * out the document length after the edit and checks every new character before it lets the edit go
 * ahead. A rejected edit throws BadLocationException before the super call, so the edit is not
 * applied.
 */
package dtv.pos.tools.transreplicate;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class IntegerFormatter extends JFormattedTextField.AbstractFormatter {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public Object stringToValue(String argText) {
        // The value stays the raw string and is never parsed to a number, so only the filter keeps
        // it to digits.
        return argText;
    }
    
    @Override
    public String valueToString(Object argValue) {
        // A null value shows as an empty field.
        return (argValue == null) ? "" : argValue.toString();
    }
    
    @Override
    protected DocumentFilter getDocumentFilter() {
        return new IntegerFilter();
    }
    
    protected class IntegerFilter extends DocumentFilter {
        
        private final char[] valid_ = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
        
        @Override
        public void insertString(DocumentFilter.FilterBypass argFb,
                int argOffset,
                String argString,
                AttributeSet argAttr) throws BadLocationException {
            
            // Length after the insert: for example, 8 characters already present plus 3 inserted
            // gives 11, which validate rejects.
            int currentLength = argFb.getDocument().getLength() + argString.length();
            validate(argString, argOffset, currentLength);
            super.insertString(argFb, argOffset, argString, argAttr);
        }
          
        @Override
        public void replace(DocumentFilter.FilterBypass argFb,
                int argOffset,
                int argLength,
                String argText,
                AttributeSet argAttrs) throws BadLocationException {
            
            // The replaced span is subtracted first, so selecting 2 of 10 digits and typing 2
            // keeps the length at 10, which passes.
            int currentLength = argFb.getDocument().getLength() - argLength + argText.length();
            validate(argText, argOffset, currentLength);
            super.replace(argFb, argOffset, argLength, argText, argAttrs);
        }
        
        private boolean isValidChar(char c) {
            boolean result = false;
            for (int j = 0; j < valid_.length; j++) {
                if (c == valid_[j]) {
                    result = true;
                    break;
                }
            }
            return result;
        }
        
        /**
         * The length check runs before the character scan, so an overlong paste is rejected even
         * when it is all digits.
         */
        private void validate(String argString, int argOffset, int argCurrentLength) throws BadLocationException {
            // Reject input longer than 10 characters
            if (argCurrentLength > 10) {
                throw new BadLocationException(argString, argOffset);
            }
            // Loop through inputted string to validate
            for (int i = 0; i < argString.length(); i++) {
                char c = argString.charAt(i);
                if (!isValidChar(c)) {
                    // The reported offset points at the first character that is not a digit.
                    throw new BadLocationException(argString, argOffset + i);
                }
            }
        }
    }
}
