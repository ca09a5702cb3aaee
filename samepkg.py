import json, re, sys, os, collections
D=json.load(open('scratch/index.json'))
files=D['files']; pkgs=D['pkgs']
ROOT='src/main/java/'
# external simple names: any imported non-jalderex simple name anywhere
ext=set()
for p,v in files.items():
    for q,a in v['imports']:
        if not q.startswith('com.jalderex'):
            ext.add(q.split('.')[-1]); 
            if a: ext.add(a)
builtin=set('''String Int Long Boolean Double Float Unit Any Nothing List MutableList Map MutableMap Set MutableSet Array IntArray ByteArray CharSequence Char Byte Short Pair Triple Exception RuntimeException IllegalStateException IllegalArgumentException Throwable Error Result Regex Lazy Comparable Iterable Collection Sequence Enum Suppress JvmStatic JvmField JvmOverloads JvmName Deprecated Override Object Integer Character Void System Math Class Thread Runnable StringBuilder Number HashMap ArrayList LinkedHashMap HashSet Iterator UnsupportedOperationException NullPointerException IndexOutOfBoundsException NoSuchElementException ClassCastException CancellationException Volatile Synchronized Transient Target Retention Annotation Float Cloneable AutoCloseable Function0 Function1 Function2 KClass JvmSuppressWildcards Throws SuppressWarnings FunctionalInterface SafeVarargs Iterable Long DeprecationLevel ReplaceWith OptIn PublishedApi Metadata UInt ULong ClosedRange IntRange LongRange Comparator Appendable TODO R BuildConfig StringBuffer Process InterruptedException Boolean ArithmeticException NumberFormatException ConcurrentModificationException Record Override'''.split())
def strip(s):
    s=re.sub(r'/\*.*?\*/','',s,flags=re.S)
    s=re.sub(r'//[^\n]*','',s)
    s=re.sub(r'"""(.*?)"""','""',s,flags=re.S)
    s=re.sub(r'"(?:\\.|[^"\\])*"','""',s)
    s=re.sub(r"'(?:\\.|[^'\\])'","''",s)
    return s
def check(rel):
    p=ROOT+rel
    v=files[p]; s=open(p).read(); s2=strip(s)
    body=re.sub(r'^\s*(package|import)\s+[^\n]*','',s2,flags=re.M)
    known=set(builtin)|ext
    for q,a in v['imports']:
        if q.endswith('.*'):
            pk=q[:-2]
            known|=set(pkgs.get(pk,{}).keys())
        else:
            known.add(a or q.split('.')[-1])
    known|=set(pkgs.get(v['pkg'],{}).keys())
    known|=set(n for _,n,_ in v['decls'])
    # generics type params
    for g in re.findall(r'(?:fun|class|interface|typealias)\s*(?:\w+)?\s*<([^>]*)>',body):
        known|=set(re.findall(r'(?:^|,)\s*(?:reified\s+|out\s+|in\s+)?([A-Z]\w*)',g))
    known|=set(re.findall(r'<\s*([A-Z])\s*(?:extends|>)',body))
    ids=set(re.findall(r'(?<![\w.@])([A-Z][A-Za-z0-9_]*)\b',body))
    miss=sorted(i for i in ids if i not in known and not re.fullmatch(r'[A-Z0-9_]+',i))
    return miss
for rel in sys.argv[1:]:
    rel=rel.replace(ROOT,'').lstrip('./')
    m=check(rel)
    if m: print(rel.replace('com/jalderex/jobs/',''),':',' '.join(m))
