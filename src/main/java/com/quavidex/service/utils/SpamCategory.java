/*
 * Defines spam categories, each with a numeric code, a display name and a longer description;
 * codes run 1 to 10 and then 1000 to 1007. fromCode turns a code back into its constant.
 * getDisplayName and getDescription switch on the code rather than on the constant, so each
 * constant needs a case in both switches, or it falls to the not-spam text.
 */
package com.quavidex.service.utils;

public enum SpamCategory {

    not_spam(1),
    general_spam(2),
    debt_collector(3),
    political(4),
    not_for_profit(5),
    telemarketer(6),
    survey(7),
    scam_or_fraud(8),
    extortion(9),
    robocaller(10),
    identity_theft(1000),
    toll_free_traffic_pumping(1001),
    stolen_identity(1002),
    irs_scam(1003),
    tax_scam(1004),
    tech_support_scam(1005),
    vacation_scam(1006),
    fake_winner_scam(1007);

    /**
     * Codes are unique across the constants, so fromCode finds at most one match.
     */
    private final int code;

    SpamCategory(int code) {
        this.code = code;
    }

    /**
     * fromCode(int code) Returns the value of SpamCategory corresponding to
     * code. Returns null if code doesn't correspond to any value of SpamCategory.
     */
    public static SpamCategory fromCode(int code) {
        // Scans values() in declaration order and returns the first match, so 1003 gives irs_scam
        // and an unlisted code such as 11 gives null. values() builds a new array on each call.
        for (SpamCategory category : SpamCategory.values()) {
            if (category.getCode() == code) {
                return category;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayName() {
        // Every code except 1 has its own case, so the default returns "Not Spam" for not_spam.
        switch (code) {
        case 1000:
            return "Identity Theft";
        case 1001:
            return "Toll-free Traffic Pumping";
        case 1002:
            return "Stolen Identity";
        case 1003:
            return "IRS Scam";
        case 1004:
            return "Tax Scam";
        case 1005:
            return "Tech Support Scam";
        case 1006:
            return "Vacation Scam";
        case 1007:
            return "Fake Winner Scam";
        case 10:
            return "Robocaller";
        case 9:
            return "Extortion";
        case 8:
            return "Scam or Fraud";
        case 7:
            return "Survey";
        case 6:
            return "Telemarketer";
        case 5:
            return "Not For Profit";
        case 4:
            return "Political";
        case 3:
            return "Debt Collector";
        case 2:
            return "General Spam";
        default:
            return "Not Spam";
        }
    }

    /**
     * Switches on the same codes as getDisplayName and returns a one-sentence explanation for
     * each; for example, robocaller (10) gets the pre-recorded voice text.
     */
    public String getDescription() {
        switch (code) {

        case 10:
            return "A pre-recorded voice hoping to get you to call a number to buy something or fall for a scam.";
        case 9:
            return "The extortion scam will claim that you are somehow vulnerable: a loved one has been kidnapped, you have an arrest warrant, you didn't pay taxes.";
        case 8:
            return "Scams are illegal activity using impersonation or falsehoods with the goal of stealing money or information.";
        case 7:
            return "Surveys can be run by companies trying to measure customer loyalty or happiness, or by market research firms looking for free data.";
        case 6:
            return "An old-fashioned sales call. Offers to save money, sell some goods or services, rarely without asking if you're interested first.";
        case 5:
            return "A charitable organization, often for a good cause but sometimes with very aggressive fundraising tactics.";
        case 4:
            return "Political surveys or robocalls are often used to solicit support for a party or candidate, and aren't restricted by the Do-Not-Call list (US).";
        case 3:
            return "An attempt to collect an unpaid debt. This may be legitimate, while some debt collectors can aggressively hassle individuals for debts they might not even have.";
        case 2:
            return "An unwanted phone call or text message. Might be a solicitation, or a scam.";
        case 1000:
            return "Identity theft threats are scams that attempt to collect personal information such as bank account details or social security numbers.";
        case 1001:
            return "The toll-free scam allows scammers to make money off of carriers for fake phone calls to toll-free phone numbers.";
        case 1002:
            return "There's reason to suspect their identity might have been compromised and the actual phone number owner is being impersonated.";
        case 1003:
            return "The scammer will claim to be from the IRS, requesting payment for back taxes or a filing fee.";
        case 1004:
            return "The scammer will claim money is owed for back taxes or a filing fee.";
        case 1005:
            return "The scammer pretends to be from tech support and will help fix your computer, and actually will install malicious software.";
        case 1006:
            return "In the vacation scam you are told to have won cheap/free vacation travel (flight, a cruise) but it is a scam.";
        case 1007:
            return "A classic too-good-to-be-true scam, the scammer says you have won something that doesn't exist, but usually need to pay some small fee.";
        // Code 1 shares the default, so not_spam and any code without a case return the not-spam
        // text.
        case 1:
        default:
            return "This number is not spam.";

        }
    }

}
