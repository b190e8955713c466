/*
 * Factory methods return Guava Predicates over String; notEmpty hands out one shared instance, the
 * others build immutable value objects. The argument-taking predicates null-check their argument
 * when built, return false for a null input string, and define equals and hashCode over their
 * arguments, so predicates made from equal arguments compare equal and can be deduplicated in
 * sets.
 */
package com.renvivel.common.guava.predicate;

import android.text.TextUtils;

import com.renvivel.common.java7.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

/**
 * Common predicates for String.
 */
public final class StringPredicates
{
    private StringPredicates()
    {
    }

    public static Predicate<String> notEmpty()
    {
        return NotEmptyPredicate.INSTANCE;
    }

    public static Predicate<String> startsWith(String prefix)
    {
        return new StartsWithPredicate(prefix, 0);
    }

    public static Predicate<String> startsWith(String prefix, int offset)
    {
        // Matches prefix at position offset, so startsWith("b", 1) accepts "abc"; a negative
        // offset or one too large for the string yields false rather than an exception.
        return new StartsWithPredicate(prefix, offset);
    }

    public static Predicate<String> endsWith(String suffix)
    {
        return new EndsWithPredicate(suffix);
    }

    public static Predicate<String> contains(CharSequence s)
    {
        return new ContainsPredicate(s);
    }

    public static final class NotEmptyPredicate implements Predicate<String>
    {
        static final NotEmptyPredicate INSTANCE = new NotEmptyPredicate();

        private NotEmptyPredicate()
        {
        }

        @Override
        public boolean apply(String s)
        {
            // TextUtils.isEmpty counts both null and "" as empty, so both give false, while " "
            // gives true.
            return !TextUtils.isEmpty(s);
        }

        @Override
        public String toString()
        {
            return "StringPredicates.notEmpty()";
        }
    }

    public static final class StartsWithPredicate implements Predicate<String>
    {
        private final String prefix;
        private final int offset;

        private StartsWithPredicate(String prefix, int offset)
        {
            // Null is rejected at creation, so apply never has to guard prefix.
            this.prefix = Preconditions.checkNotNull(prefix);
            this.offset = offset;
        }

        @Override
        public boolean apply(String s)
        {
            return s != null && s.startsWith(prefix, offset);
        }

        @Override
        public boolean equals(Object obj)
        {
            return (obj instanceof StartsWithPredicate) &&
                prefix.equals(((StartsWithPredicate) obj).prefix) &&
                offset == ((StartsWithPredicate) obj).offset;
        }

        @Override
        public int hashCode()
        {
            // Hashes the same two fields that equals compares, keeping the equals and hashCode
            // contract.
            return Objects.hash(prefix, offset);
        }

        @Override
        public String toString()
        {
            return "StringPredicates.startsWith(" + prefix + ", " + offset + ")";
        }
    }

    public static final class EndsWithPredicate implements Predicate<String>
    {
        private final String suffix;

        private EndsWithPredicate(String suffix)
        {
            this.suffix = Preconditions.checkNotNull(suffix);
        }

        @Override
        public boolean apply(String s)
        {
            return s != null && s.endsWith(suffix);
        }

        @Override
        public boolean equals(Object obj)
        {
            return (obj instanceof EndsWithPredicate) &&
                suffix.equals(((EndsWithPredicate) obj).suffix);
        }

        @Override
        public int hashCode()
        {
            return suffix.hashCode();
        }

        @Override
        public String toString()
        {
            return "StringPredicates.endsWith(" + suffix + ")";
        }
    }

    public static final class ContainsPredicate implements Predicate<String>
    {
        /**
         * Stored as given, not converted to a String, so apply tests a mutable sequence's current
         * content.
         */
        private final CharSequence sequence;

        private ContainsPredicate(CharSequence sequence)
        {
            this.sequence = Preconditions.checkNotNull(sequence);
        }

        @Override
        public boolean apply(String s)
        {
            return s != null && s.contains(sequence);
        }

        @Override
        public boolean equals(Object obj)
        {
            // Equality comes from the sequence's own equals, so two Strings with the same text
            // match.
            return (obj instanceof ContainsPredicate) &&
                sequence.equals(((ContainsPredicate) obj).sequence);
        }

        @Override
        public int hashCode()
        {
            return sequence.hashCode();
        }

        @Override
        public String toString()
        {
            return "StringPredicates.contains(" + sequence + ")";
        }
    }
}
