/*
 * Describes a link action as either a jump to a PDF destination or a URI. The static factories set
 * the type together with the one matching field and leave the other null, and ActionType converts
 * between the enum and the integer codes 1 and 2.
 */
package editors.ads.pdffiles.ads.core.action;

import cn.norvavio.moffice.pdf.core.outline.PDFDestination;

public class Action {
	private ActionType type;
	private PDFDestination destination;
	private String uri;

	public static Action ofDestination(PDFDestination d) {
		Action action = new Action();
		action.type = ActionType.GoTo;
		action.destination = d;
		return action;
	}

	public Action() {
	}

	public ActionType getType() {
		return type;
	}

	public String getUri() {
		return uri;
	}

	public String toString() {

		switch (type) {
		case GoTo:
			return "goto " + destination.toString();
		case URI:
			return "uri " + uri;
		default:
			return "Unknown";
		}
	}

	public static Action ofUri(String s) {
		Action action = new Action();
		action.type = ActionType.URI;
		action.uri = s;
		return action;
	}

	public PDFDestination getDestination() {
		return destination;
	}

	public static enum ActionType {
		GoTo(1), URI(2);

		private int native_int;

		private ActionType(int native_int) {
			this.native_int = native_int;
		}

		public static final int toInt(ActionType actionType) {
			return actionType.native_int;
		}

		/**
		 * The inverse of toInt; any code other than 1 or 2 yields null, so callers must check the
		 * result.
		 */
		public static final ActionType toType(int type) {
			switch (type) {
			case 1:
				return ActionType.GoTo;
			case 2:
				return ActionType.URI;
			default:
				return null;
			}
		}
	}
}
